/*
 * Tests the v2 mine area: login, registration, favourites, messages, feedback, settings, share and
 * sponsor. tap clicks a view by id and settles, type fills an EditText, and logIn writes a token
 * and user id to PreferencesUtil. Tests that need a session call logIn before building their
 * AppRun, and the favourites test builds a fresh AppRun after logging in midway. Results are
 * checked in the UI, in UserManager, and in the backend lists the requests write to.
 */
package com.belrobex.renren.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.v2.manager.UserManager;
import com.belrobex.renren.v2.task.MsgRedLoopTask;
import com.belrobex.renren.v2.ui.login.LoginFragment;
import com.belrobex.renren.v2.ui.login.RegisterFragment;
import com.belrobex.renren.v2.ui.login.WebFragment;
import com.belrobex.renren.v2.ui.mine.FavFragment;
import com.belrobex.renren.v2.ui.mine.FeedBackFragment;
import com.belrobex.renren.v2.ui.mine.LogDetailFragment;
import com.belrobex.renren.v2.ui.mine.MineFragment;
import com.belrobex.renren.v2.ui.mine.MsgDetailFragment;
import com.belrobex.renren.v2.ui.mine.SettingFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class V2MineTest {

    /**
     * Settling after the click lets the request or page change it starts finish before the next
     * assertion.
     */
    private static void tap(AppRun run, int id) throws Exception {
        run.activity.findViewById(id).performClick();
        run.settle();
    }

    /**
     * Does not settle. The login button's enabled state still changes right after typing, with no
     * settle in between.
     */
    private static void type(AppRun run, int id, String text) {
        ((EditText) run.activity.findViewById(id)).setText(text);
    }

    private static void logIn() {
        PreferencesUtil.putValue("Token", "t-v2");
        PreferencesUtil.putValue("UserId", "1122222");
    }

    @Test
    public void mineShowsTheLoginStateTheAdAndTheUnreadDot() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, MineFragment.class);
        assertTrue(run.texts().contains("点击登录"));
        // The ad container gets one child once the ad view loads. requestRedDotImmediately polls
        // for unread messages without waiting for the loop's next run, and the red dot then turns
        // visible.
        run.waitFor(() -> ((ViewGroup) run.activity.findViewById(R.id.ad_view)).getChildCount() == 1);
        MsgRedLoopTask.INSTANCE.requestRedDotImmediately();
        run.settle();
        assertEquals(View.VISIBLE, run.activity.findViewById(R.id.red_dot).getVisibility());
    }

    @Test
    public void loginWithAccountAndPasswordKeepsTheSession() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, MineFragment.class);
        tap(run, R.id.cl_login);
        assertTrue(V2Run.shown(run) instanceof LoginFragment);
        // The login button stays disabled until both fields hold text. A successful login stores
        // the id the server returns and finishes the hosting activity.
        assertFalse(run.activity.findViewById(R.id.tv_login).isEnabled());
        type(run, R.id.et_account, "tester");
        type(run, R.id.et_pwd, "secret123");
        assertTrue(run.activity.findViewById(R.id.tv_login).isEnabled());
        tap(run, R.id.tv_login);
        assertTrue(UserManager.INSTANCE.isLogin());
        assertEquals("1122222", UserManager.INSTANCE.getUserId());
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void aWrongPasswordGetsTheServersMessage() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, LoginFragment.class);
        type(run, R.id.et_account, "tester");
        type(run, R.id.et_pwd, "wrong-pass");
        tap(run, R.id.tv_login);
        // The toast shows the server's error message, and no session is stored.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void registerAsksForTheAgreementAndItsLinkOpensThePage() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, RegisterFragment.class);
        type(run, R.id.et_account, "newuser");
        type(run, R.id.et_pwd, "pass1234");
        type(run, R.id.et_pwd_confirm, "pass1234");
        // Registering first shows an agreement dialog. Confirming it sends the request, which
        // grows v2Accounts from one account to two and logs the new user in.
        tap(run, R.id.tv_register);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        run.settle();
        assertEquals(2, run.backend.list("v2Accounts").size());
        assertTrue(UserManager.INSTANCE.isLogin());

        // A fresh run is used because the first registration finished its page. The agreement link
        // is a ClickableSpan inside tv_agree and is invoked directly, not through a touch on the
        // TextView.
        run = new AppRun();
        V2Run.open(run, RegisterFragment.class);
        Spanned text = (Spanned) ((TextView) run.activity.findViewById(R.id.tv_agree)).getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(run.activity.findViewById(R.id.tv_agree));
        run.settle();
        assertTrue(V2Run.shown(run) instanceof WebFragment);
        assertTrue(run.texts().contains("免责声明"));
    }

    @Test
    public void favouritesNeedALoginAndListTheCollectedMovies() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, MineFragment.class);
        // Logged out, the favourites entry routes to the login page instead of the list.
        tap(run, R.id.tv_fav);
        assertTrue(V2Run.shown(run) instanceof LoginFragment);

        logIn();
        run = new AppRun();
        // The collection fixture is keyed by token. Copying the t-1 list under t-v2 gives the
        // session written by logIn the same favourites.
        run.backend.state.getAsJsonObject("v2Collect").add("t-v2", run.backend.state.getAsJsonObject("v2Collect").get("t-1"));
        V2Run.open(run, MineFragment.class);
        tap(run, R.id.tv_fav);
        assertTrue(V2Run.shown(run) instanceof FavFragment);
        assertTrue(run.texts().contains("长安夜话"));
    }

    @Test
    public void readingAMessageShowsItAndClearsTheDot() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, MineFragment.class);
        tap(run, R.id.fm_msg);
        assertTrue(run.texts().contains("系统升级通知"));
        // V2Run.list finds the message list on screen. Opening the first message shows its body,
        // and afterwards every stored message has status 1.
        V2Run.list(run.activity.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        assertTrue(V2Run.shown(run) instanceof MsgDetailFragment);
        assertTrue(run.texts().contains("今晚 23 点系统升级。"));
        for (JsonElement m : run.backend.list("v2Messages")) {
            assertEquals(1, m.getAsJsonObject().get("status").getAsInt());
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        logIn();
        AppRun run = new AppRun();
        V2Run.open(run, FeedBackFragment.class);
        // An empty submission is refused with a toast. A filled one is stored as a plain string,
        // and the page then closes.
        tap(run, R.id.tv_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(run, R.id.et, "播放很流畅");
        tap(run, R.id.tv_submit);
        assertEquals("播放很流畅", run.backend.list("v2Feedback").get(0).getAsString());
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void settingsShowTheCacheAndCrashLogsAndLogOut() throws Exception {
        logIn();
        // The thread dies with an uncaught exception, giving the app a crash log to write. join
        // makes sure the crash has happened before the settings page reads the logs.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crash.start();
        crash.join();
        AppRun run = new AppRun();
        V2Run.open(run, SettingFragment.class);
        assertTrue(((TextView) run.activity.findViewById(R.id.tv_cache)).getText().length() > 0);
        assertEquals(View.VISIBLE, run.activity.findViewById(R.id.item_log).getVisibility());
        tap(run, R.id.rl_log);
        assertTrue(run.texts().stream().anyMatch(t -> t.startsWith("crash-")));
        V2Run.list(run.activity.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        assertTrue(V2Run.shown(run) instanceof LogDetailFragment);
        // The log detail shows the stored stack trace, starting with the exception line and its
        // first frame.
        assertTrue(run.texts().stream().anyMatch(t -> t.startsWith("java.lang.IllegalStateException: boom\n\tat ")));

        // A fresh run opens the settings page again for the logout path. The exit button shows a
        // confirm dialog first.
        run = new AppRun();
        V2Run.open(run, SettingFragment.class);
        tap(run, R.id.tv_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        run.waitFor(() -> !UserManager.INSTANCE.isLogin());
        // the logout request went out with the token, so the server has ended it
        assertEquals("", run.backend.list("v2Accounts").get(0).getAsJsonObject().get("token").getAsString());
    }

    @Test
    public void shareOpensTheUrlFromTheServer() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, MineFragment.class);
        tap(run, R.id.tv_share);
        // Confirming the share dialog starts an ACTION_VIEW intent whose data is the share address
        // the server configured.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://share.example/renren", sent.getDataString());
    }

    @Test
    public void sponsorPlaysARewardAdAndReportsIt() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, MineFragment.class);
        tap(run, R.id.tv_sponsor);
        run.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog plays the reward ad. The backend then receives one eCPM report,
        // and a thank-you toast appears.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().contains("0"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        run.settle();
        assertEquals("感谢您的赞助", ShadowToast.getTextOfLatestToast());
        assertEquals(1, run.backend.list("ecpmReports").size());
    }
}
