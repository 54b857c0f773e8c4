/*
 * Exercises the drama and games pages inside the main activity's ZJFFragment tab. The helpers log
 * in, launch the app, find a child page by type, click list rows and open the first drama's
 * player. The tests cover category browsing, ad-based unlocking of locked episodes with eCPM
 * reporting, a skipped ad, watch history, search, game downloads, the drama API screen, and what
 * happens with no login or empty inputs. Backend state and static flags are set before the actions
 * they affect.
 */
package com.belrobex.renren.ui.igo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.duanju.DJSearchActivity;
import com.belrobex.renren.ui.igo.duanju.DramaApiActivity;
import com.belrobex.renren.ui.igo.duanju.DramaDetailActivity;
import com.belrobex.renren.ui.igo.duanju.LSDuanJuActivity;
import com.belrobex.renren.ui.igo.duanju.views.UnlockDialog;
import com.belrobex.renren.utils.dialog.HongBaoBtnDialog;
import com.belrobex.renren.utils.dialog.UpdateBtnDialog;
import com.belrobex.renren.zwyt.login.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DramaTabTest {

    /** Starts the app as a logged-in user whose login answer named the drama SDK's config. */
    private static AppRun loggedIn() throws Exception {
        // Uses a new AppRun. Tests that must change backend state before launch call the overload
        // with their own run instead.
        return loggedIn(new AppRun());
    }

    private static AppRun loggedIn(AppRun run) throws Exception {
        PreferencesUtil.putValue("Token", "t-1");
        // The SDK config file name is stored under djSdkConfigFileNameKey before launch, as a
        // login answer would have named it.
        PreferencesUtil.putValue(AccountUtils.djSdkConfigFileNameKey, "SDK_Setting_renren.json");
        run.launch();
        return run;
    }

    private static <T extends Fragment> T page(AppRun run, Class<T> type) {
        // The main activity's first fragment is the ZJFFragment tab. Its child fragments are
        // searched for the requested page type, and an AssertionError names the type when none is
        // found.
        ZJFFragment tab = (ZJFFragment) ((FragmentActivity) run.activity).getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void clickItem(AppRun run, RecyclerView rv, int position) throws Exception {
        // Clicks cl_content in the bound row at that position, then settles so any screen or
        // dialog started by the click is in place.
        run.row(rv, position).findViewById(R.id.cl_content).performClick();
        run.settle();
    }

    private static DramaDetailActivity playFirstDrama(AppRun run) throws Exception {
        MainDuanJuFragment dramas = page(run, MainDuanJuFragment.class);
        clickItem(run, dramas.binding.rvContentList, 0);
        // A row tap is expected to open the player directly, so this fails fast when login is
        // missing.
        assertTrue(run.activity instanceof DramaDetailActivity);
        return (DramaDetailActivity) run.activity;
    }

    /** The slots named by eCPM reports of drama-unlock ads (type 5); the splash ad reports its own. */
    private static java.util.List<String> unlockReports(AppRun run) {
        java.util.List<String> slots = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement r : run.backend.list("ecpmReports")) {
            // Only reports with adType 5 are kept, which leaves out the splash ad's own report.
            if (r.getAsJsonObject().get("adType").getAsInt() == 5) slots.add(r.getAsJsonObject().get("slotId").getAsString());
        }
        return slots;
    }

    @Test
    public void dramaTabBrowsesRecommendedAndCategoryDramas() throws Exception {
        AppRun run = loggedIn();
        assertTrue(run.activity instanceof MainAiGouActivity);
        assertTrue(run.texts().containsAll(java.util.List.of("精彩短剧", "在线游戏")));
        MainDuanJuFragment dramas = page(run, MainDuanJuFragment.class);
        RecyclerView list = dramas.binding.rvContentList;
        // The first wait only shows that the recommended list has started filling. The settle that
        // follows lets the remaining loads finish before counting.
        run.waitFor(() -> list.getAdapter().getItemCount() > 0);
        run.settle();
        // Eight rows means each of the eight dramas appears once, even if it comes back through
        // more than one source.
        assertEquals(8, list.getAdapter().getItemCount()); // each drama once
        // rv332 holds the category chips. Index 1 is "都市" and index 2 is "现言" in the clicks below.
        assertEquals(9, dramas.binding.rv332.getAdapter().getItemCount());
        clickItem(run, dramas.binding.rv332, 2); // "现言": no dramas
        run.waitFor(() -> list.getAdapter().getItemCount() == 0);
        clickItem(run, dramas.binding.rv332, 1); // "都市"
        // Three "都市" dramas replace the empty list, and their rows show texts starting with "都市·".
        run.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(run.texts().stream().anyMatch(t -> t.startsWith("都市·")));
    }

    @Test
    public void playingLockedEpisodeUnlocksAfterRewardAdAndReportsEcpm() throws Exception {
        AppRun run = new AppRun();
        // With freeNum 3, episodes 1 to 3 are free, so episode 4 is the first locked one.
        // unlockNum 4 is the count the unlock dialog offers.
        run.backend.state.getAsJsonObject("homeConfig").addProperty("freeNum", 3);
        run.backend.state.getAsJsonObject("homeConfig").addProperty("unlockNum", 4);
        DramaDetailActivity detail = playFirstDrama(loggedIn(run));
        assertTrue(run.texts().contains("第1集"));
        ((TextView) detail.findViewById(R.id.et_drama_index)).setText("4");
        // Going to episode 4, which is locked, opens UnlockDialog instead of playing.
        detail.findViewById(R.id.btn_go).performClick();
        run.settle();
        // run.dialog finds the shown dialog of that class.
        UnlockDialog unlock = run.dialog(UnlockDialog.class);
        assertEquals("看广告免费解锁【4集】剧情", ((TextView) unlock.findViewById(R.id.tv_dj_con)).getText().toString());
        unlock.findViewById(R.id.btn_unlock_by_ad).performClick();
        // Episode 4 plays once the reward ad completes, and then exactly one unlock report is
        // expected.
        run.waitFor(() -> run.texts().contains("第4集"));
        run.waitFor(() -> unlockReports(run).size() == 1);
        assertEquals(java.util.List.of("gm-reward-1"), unlockReports(run)); // the ad list's unlock slot
        // the watched ad is credited and the red packet dialog shows the amount
        assertEquals("20", ((TextView) run.dialog(HongBaoBtnDialog.class).findViewById(R.id.tv_hit)).getText().toString());
    }

    @Test
    public void skippedUnlockAdLeavesTheEpisodeLocked() throws Exception {
        AppRun run = loggedIn();
        DramaDetailActivity detail = playFirstDrama(run);
        ((TextView) detail.findViewById(R.id.et_drama_index)).setText("9");
        detail.findViewById(R.id.btn_go).performClick();
        run.settle();
        // This static flag makes the next reward video end as skipped, so the unlock must not be
        // granted.
        com.bytedance.sdk.openadsdk.TTRewardVideoAd.viewerSkipsNext = true;
        run.dialog(UnlockDialog.class).findViewById(R.id.btn_unlock_by_ad).performClick();
        run.settle();
        assertTrue(ShadowToast.showedToast("视频观看无效请重新解锁"));
        // Episode 9 is neither playing nor reported, which matches the toast asking the user to
        // unlock again.
        assertTrue(!run.texts().contains("第9集"));
        assertTrue(unlockReports(run).isEmpty());
    }

    @Test
    public void historyRowAndHistoryPageShowWatchedDramas() throws Exception {
        AppRun run = loggedIn();
        MainDuanJuFragment dramas = page(run, MainDuanJuFragment.class);
        playFirstDrama(run);
        // The player keeps the drama it started with in a static field, so the history page can be
        // matched against its title.
        String title = DramaDetailActivity.initialDrama.title;
        dramas.onResume(); // back on the tab: the "continue watching" row reloads
        // The "continue watching" row fills from the just-watched drama, and tv322 then opens the
        // full history page.
        run.waitFor(() -> dramas.binding.rv322.getAdapter().getItemCount() > 0);
        dramas.binding.tv322.performClick();
        run.settle();
        run.waitFor(() -> run.activity instanceof LSDuanJuActivity);
        assertTrue(run.texts().contains(title));
        // The history entry records progress as episode 1, the episode the player opened on.
        assertTrue(run.texts().contains("观看到1集"));
    }

    @Test
    public void searchFindsDramasAndClearsHistory() throws Exception {
        AppRun run = loggedIn();
        page(run, MainDuanJuFragment.class).binding.clContent321.performClick();
        run.settle();
        DJSearchActivity search = (DJSearchActivity) run.activity;
        assertTrue(search.binding.rv332.getAdapter().getItemCount() > 0); // recommended chips
        // Typing into etName runs the search, and settle lets the results bind before the text
        // check.
        search.binding.etName.setText("咖啡");
        run.settle();
        assertTrue(run.texts().contains("霓虹街角的咖啡店"));
        // tv322 clears the search history, which leaves its list with no items.
        search.binding.tv322.performClick();
        run.settle();
        assertEquals(0, search.binding.rv322.getAdapter().getItemCount());
    }

    @Test
    public void gamesPageListsGamesAndOffersTheDownload() throws Exception {
        AppRun run = loggedIn();
        MainZhuanJiFenFragment games = page(run, MainZhuanJiFenFragment.class);
        // One game is in the list, and clList3 stays hidden on this page.
        run.waitFor(() -> games.binding.rvContentList1.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, games.binding.clList3.getVisibility());
        clickItem(run, games.binding.rvContentList1, 0);
        UpdateBtnDialog offer = run.dialog(UpdateBtnDialog.class);
        assertEquals("您是否需要下载保卫萝卜?", ((TextView) offer.findViewById(R.id.tv_hit)).getText().toString());
        offer.findViewById(R.id.cl_ok).performClick();
        // Confirming the offer starts an ACTION_VIEW intent on the game's download URL, which the
        // shadow application records.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://games.example/carrot.apk", view.getDataString());
    }

    @Test
    public void redPacketButtonOpensTheDramaApiScreen() throws Exception {
        AppRun run = loggedIn();
        page(run, MainDuanJuFragment.class).binding.tvHongbao.performClick();
        run.settle();
        assertTrue(run.activity instanceof DramaApiActivity);
        // The category feed request reports success with a toast.
        run.activity.findViewById(R.id.btn_request_category_feed).performClick();
        run.settle();
        assertEquals("请求成功", ShadowToast.getTextOfLatestToast());
        run.activity.findViewById(R.id.btn_request_category_list).performClick(); // 分类
        run.settle();
        // The category list is logged under the "DramaApiActivity" tag as a JSON array of names.
        assertTrue(ShadowLog.getLogsForTag("DramaApiActivity").stream().anyMatch(l -> l.msg.equals("[\"都市\",\"古言\",\"悬疑\"]")));
    }

    @Test
    public void playingWithoutLoginOpensTheLoginScreen() throws Exception {
        AppRun run = loggedIn();
        // The token is cleared only after launch, so the tab is loaded but playing still needs a
        // login.
        PreferencesUtil.putValue("Token", "");
        playFirstDramaExpectingLogin(run);
        assertTrue(run.activity instanceof PhoneLoginActivity);
    }

    private static void playFirstDramaExpectingLogin(AppRun run) throws Exception {
        MainDuanJuFragment dramas = page(run, MainDuanJuFragment.class);
        clickItem(run, dramas.binding.rvContentList, 0);
    }

    @Test
    public void goingToAnEpisodeOrAPositionLeftEmptyStaysOnThePlayer() throws Exception {
        AppRun run = loggedIn();
        DramaDetailActivity player = playFirstDrama(run);
        // Both go buttons are tapped with their inputs left empty, and the player must stay
        // current and not finish.
        player.findViewById(R.id.btn_go).performClick();
        player.findViewById(R.id.btn_go_msec).performClick();
        run.settle();
        assertTrue(run.activity == player && !player.isFinishing());
    }

    @Test
    public void aDownloadNoAppCanOpenLeavesTheGamesPageShowing() throws Exception {
        AppRun run = loggedIn();
        MainZhuanJiFenFragment games = page(run, MainZhuanJiFenFragment.class);
        run.waitFor(() -> games.binding.rvContentList1.getAdapter().getItemCount() == 1);
        clickItem(run, games.binding.rvContentList1, 0);
        // With checkActivities(true), starting an intent that no activity can handle throws. The
        // test expects the games page to stay resumed anyway.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        run.dialog(UpdateBtnDialog.class).findViewById(R.id.cl_ok).performClick();
        run.settle();
        assertTrue(games.isResumed());
    }
}
