/*
 * Robolectric tests of PhoneLoginActivity against the backend held by AppRun. They cover a WeChat
 * login, the agreement gate, the SMS code button, an agreement link and a not-logged-in refusal
 * that sends the user back to login. Each test builds a fresh AppRun, opens the screen through
 * open and clicks views in its binding. It then polls with waitFor for the asynchronous results
 * before asserting on stored account values, toasts, dialogs or the current activity.
 */
package com.belrobex.renren.zwyt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.WebViewActivity;
import com.belrobex.renren.wxapi.WXEntryActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private PhoneLoginActivity open(AppRun run) throws Exception {
        return (PhoneLoginActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class));
    }

    @Test
    public void wechatLoginStoresTheAccountAndOpensTheMainScreen() throws Exception {
        AppRun run = new AppRun();
        PhoneLoginActivity login = open(run);
        // The agreement must be ticked first. Without the tick, the login tap only shows the
        // agreement sheet, as the second test checks.
        login.binding.ivSelected.performClick();
        login.binding.tvLogin.performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // The response is handed to WXEntryActivity as WeChat's answer to the login. The token and
        // user id asserted below come from the backend, not from the test.
        run.wechat(WXEntryActivity.class, resp);
        run.waitFor(() -> run.activity instanceof MainAiGouActivity);
        assertEquals("t-1", AccountUtils.getToken());
        assertEquals("1001", AccountUtils.getUserId());
        resp.code = "wx-code-2"; // a later WeChat answer (a bind) is no login: the login screen is gone
        run.wechat(WXEntryActivity.class, resp);
        assertEquals("t-1", AccountUtils.getToken());
    }

    @Test
    public void withoutTheAgreementTickedLoginOnlyOffersTheAgreement() throws Exception {
        AppRun run = new AppRun();
        PhoneLoginActivity login = open(run);
        login.binding.tvLogin.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No activity was started, so the tap without the tick neither logged in nor left the
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsCodeStartsTheCountdownAndABadNumberGetsTheServersMessage() throws Exception {
        AppRun run = new AppRun();
        PhoneLoginActivity login = open(run);
        login.binding.ivSelected.performClick();
        login.binding.edPhone.setText("123");
        login.binding.tvGetCode.performClick();
        // The test waits for this exact toast text after the three-digit number rather than
        // counting what was sent.
        run.waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        login.binding.edPhone.setText("13800138000");
        login.binding.tvGetCode.performClick();
        // The button text turning into a countdown label marks a successful request. smsSent then
        // holds the valid number as its first entry, so the rejected number is not that entry.
        run.waitFor(() -> login.binding.tvGetCode.getText().toString().startsWith("剩余"));
        assertEquals("13800138000", run.backend.list("smsSent").get(0).getAsString());
    }

    @Test
    public void agreementLinkOpensThePageFromTheServer() throws Exception {
        AppRun run = new AppRun();
        PhoneLoginActivity login = open(run);
        Spanned text = (Spanned) login.binding.tvAgreementUser.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // links[1] is the second clickable span in the agreement text. The test expects it to open
        // WebViewActivity, whose HTML view holds the expected agreement title once it becomes
        // visible.
        links[1].onClick(login.binding.tvAgreementUser);
        run.settle();
        WebViewActivity page = (WebViewActivity) run.activity;
        run.waitFor(() -> page.binding.tvHtml.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(page.binding.tvHtml).getLastLoadDataWithBaseURL().data.contains("平台服务协议"));
    }

    @Test
    public void notLoggedInAnswerLogsOutToTheLoginScreen() throws Exception {
        AppRun run = new AppRun();
        // A stored token makes the app start as logged in. The route override makes the ad list
        // request fail with NotLoginException, after which the test expects the login screen and
        // an emptied token.
        PreferencesUtil.putValue("Token", "expired");
        run.backend.route("api/app/advert/adList", request -> {
            throw new BackendServer.Refusal("NotLoginException", "登录已过期");
        });
        run.start(new Intent(RuntimeEnvironment.getApplication(), MainAiGouActivity.class));
        run.waitFor(() -> run.activity instanceof PhoneLoginActivity);
        assertEquals("", AccountUtils.getToken());
    }
}
