/*
 * Robolectric tests of registering in RegisterLoginActivity and of the profile step in
 * UserInformationActivity, checked against the records the backend keeps. askForCode ticks the
 * agreement, enters a phone number and waits for the code-sent toast. fill then enters the code,
 * password and invite code, so a test calls these two in that order before tapping the submit view
 * cl6. The assertions read the backend's users, dealerTeam and smsSent lists, and users holds two
 * entries before any registration.
 */
package com.belrobex.renren.zwyt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZwytRegisterTest {
    private RegisterLoginActivity open(AppRun run) throws Exception {
        return (RegisterLoginActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), RegisterLoginActivity.class));
    }

    /** Opens the register screen, agrees to the terms and asks for a code for phone. */
    private RegisterLoginActivity askForCode(AppRun run, String phone) throws Exception {
        RegisterLoginActivity page = open(run);
        page.binding.ivSelected.performClick();
        page.binding.edPhone.setText(phone);
        page.binding.tvGetCode.performClick();
        // Waiting for the toast makes sure the code request finished before fill and submit. The
        // tests then rely on 123456 being accepted and 000000 refused.
        run.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return page;
    }

    private void fill(RegisterLoginActivity page, String code) {
        page.binding.edCode.setText(code);
        // ed311 takes the password and ed411 the invite code, as the first test shows by reading
        // both back from the stored user.
        page.binding.ed311.setText("pw-1");
        page.binding.ed411.setText("AB12CD");
    }

    @Test
    public void smsCodePasswordAndInviteCodeRegisterAnAccount() throws Exception {
        AppRun run = new AppRun();
        RegisterLoginActivity page = askForCode(run, "13900139000");
        fill(page, "123456");
        page.binding.cl6.performClick();
        // isFinishing turning true shows that the screen closed after a successful registration.
        run.waitFor(page::isFinishing);
        // Index 2 is the new account because the backend starts with two users, as the wrong-code
        // test's size check of 2 shows.
        JsonObject user = run.backend.list("users").get(2).getAsJsonObject();
        assertEquals("13900139000", user.get("phone").getAsString());
        assertEquals("pw-1", user.get("password").getAsString());
        assertEquals("AB12CD", user.get("inviteCode").getAsString());
        // the invite code's owner has the new member in their team
        JsonArray team = run.backend.mine("dealerTeam", run.backend.list("users").get(0).getAsJsonObject());
        // Only the last team entry is compared, so the new member is expected to be appended at
        // the end of the inviter's team.
        assertEquals(user.get("userId"), team.get(team.size() - 1).getAsJsonObject().get("memberId"));
    }

    @Test
    public void aWrongSmsCodeGetsTheServersMessageAndNoAccount() throws Exception {
        AppRun run = new AppRun();
        RegisterLoginActivity page = askForCode(run, "13900139000");
        fill(page, "000000");
        page.binding.cl6.performClick();
        run.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, run.backend.list("users").size());
    }

    @Test
    public void agreementLinkOpensTheWebPage() throws Exception {
        AppRun run = new AppRun();
        RegisterLoginActivity page = open(run);
        Spanned text = (Spanned) page.binding.tvAgreementUser.getText();
        // The second span opens the privacy page, which is told apart from the service page only
        // by the title extra of the started intent.
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(page.binding.tvAgreementUser);
        run.settle();
        assertTrue(run.activity instanceof WebViewActivity);
        assertEquals("隐私协议", run.activity.getIntent().getStringExtra("title"));
    }

    @Test
    public void avatarAndNicknameAreSavedThenTheMainScreenOpens() throws Exception {
        AppRun run = new AppRun();
        // The edits land on users entry 0, so token t-1 belongs to the first seeded user.
        PreferencesUtil.putValue("Token", "t-1");
        UserInformationActivity page = (UserInformationActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), UserInformationActivity.class));
        // Tapping the logo in the first row picks the first avatar. The backend stores it under
        // avatar and stores the nickname under nick, a key the profile update route copies as
        // sent.
        run.row(page.binding.rvContent, 0).findViewById(com.belrobex.renren.R.id.iv_logo).performClick();
        page.binding.edName.setText("小红");
        page.binding.clSave.performClick();
        run.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // settle after the toast lets the switch to the main activity happen before run.activity
        // is checked.
        run.settle();
        assertTrue(run.activity instanceof MainAiGouActivity);
        JsonObject user = run.backend.list("users").get(0).getAsJsonObject();
        assertEquals("小红", user.get("nick").getAsString());
        assertEquals("defaultUserAvatar", user.get("avatar").getAsString());
    }

    @Test
    public void a19NumberGetsOneCodeWhateverTheTapsDuringTheCountdown() throws Exception {
        AppRun run = new AppRun();
        RegisterLoginActivity page = askForCode(run, "19912345678");
        // A second tap while the countdown runs is expected to send nothing, so smsSent holds
        // exactly the one code from askForCode.
        page.binding.tvGetCode.performClick();
        run.settle();
        assertEquals(1, run.backend.list("smsSent").size());
    }
}
