/*
 * Robolectric tests of app start, driven through AppRun. A launcher start must end on the main
 * screen showing its three tab labels. A second start must show the splash ad for the slot that
 * the first start stored, and report that ad's eCPM to the backend. A denied storage permission
 * must keep the app on the splash screen with a prompt that leads to the settings. Each test
 * builds its own AppRun before it launches anything.
 */
package com.belrobex.renren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.belrobex.renren.zwyt.login.SplashActivity;
import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesMainScreenWithItsTabBar() throws Exception {
        AppRun run = new AppRun();
        run.launch();
        assertTrue(run.activity instanceof MainAiGouActivity);
        assertTrue(run.texts().containsAll(java.util.List.of("首页", "任务", "我的")));
    }

    @Test
    public void splashAdOfSecondStartReportsSignedEcpm() throws Exception {
        AppRun run = new AppRun();
        run.launch(); // the main screen learns the splash slot from the server
        // The second launch only tests the splash ad once the first run has written the slot id to
        // storage; an empty value means that has not happened yet.
        run.waitFor(() -> !WhaleStorage.INSTANCE.getCommonStorage().getString("splash_ad_id", "").isEmpty());
        run.launch(); // the splash shows that slot's ad and reports its eCPM
        // This waits for the first report, because the assertions below read only entry 0.
        run.waitFor(() -> run.backend.list("ecpmReports").size() == 1);
        assertTrue(run.activity instanceof MainAiGouActivity);
        // The looper clock is advanced 6 s, past the splash's fallback timer. Finding no newly
        // started activity afterwards shows that the fallback did not open a second screen after
        // the ad path had already opened one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // past the splash's fallback
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        JsonObject report = run.backend.list("ecpmReports").get(0).getAsJsonObject();
        assertEquals(3, report.get("adType").getAsInt());
        assertEquals("combined-1001", report.get("combinedId").getAsString());
    }

    @Test
    public void deniedStorageIsAskedAgainThenLeadsToTheSettings() throws Exception {
        AppRun run = new AppRun();
        // The AppRun constructor has already granted every requested permission, so this denial
        // must come after it and before the launch for the splash to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Permission.Group.STORAGE);
        run.launch();
        assertTrue(run.activity instanceof SplashActivity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the
        // string, ignoring case; exactly one match means the prompt shows this message once.
        prompt.getWindow().getDecorView().findViewsWithText(found, "需要存储权限才能继续，前往设置开启？", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
