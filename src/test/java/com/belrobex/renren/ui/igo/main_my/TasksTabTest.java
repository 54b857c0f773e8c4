/*
 * Exercises the tasks tab of MainAiGouActivity against the AppRun backend. tasksTab optionally
 * stores a token and user id in PreferencesUtil before starting the activity, so the login state
 * is fixed when the tab is built; it then taps the tab and finds its fragment. Tests read and edit
 * the fixture user through user() and wait on UI text or toasts, because results arrive after the
 * click. afterClickLock advances the main looper by three seconds between repeated taps on the
 * same controls.
 */
package com.belrobex.renren.ui.igo.main_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.ZJFFragment;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeManagementActivity;
import com.belrobex.renren.ui.igo.main_my.activity.InviteFriendsListActivity;
import com.belrobex.renren.ui.igo.main_my.fragment.ExchangeManagementFragment3;
import com.belrobex.renren.ui.igo.main_shop.activity.ShopRankingListActivity;
import com.belrobex.renren.utils.dialog.QianDaoBtnDialog1;
import com.belrobex.renren.zwyt.login.PhoneLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class TasksTabTest {
    /**
     * tasksTab assigns this field and main, and the helpers share them. So tasksTab must run
     * before user() or find(main, ...).
     */
    private AppRun run;
    private MainAiGouActivity main;

    /** Opens the main screen and taps the tasks tab. */
    private MainRenWuFragment tasksTab(boolean loggedIn) throws Exception {
        run = new AppRun();
        if (loggedIn) {
            PreferencesUtil.putValue("Token", "t-1");
            PreferencesUtil.putValue("UserId", "1001");
        }
        // The preferences are written before the start, so the activity already sees the login
        // state when it is created.
        main = (MainAiGouActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), MainAiGouActivity.class));
        main.binding.tvTabTask.performClick();
        run.settle();
        return (MainRenWuFragment) find(main, MainRenWuFragment.class);
    }

    /**
     * Scans only the activity's top-level fragments, not child fragments, and returns the first
     * instance of the type. When none is found it fails the test with an AssertionError.
     */
    private static Fragment find(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private JsonObject user() {
        // Returns the element held inside the backend's users array, not a copy. addProperty on it
        // therefore changes what the server sees on its next request, which the quota test relies
        // on.
        return run.backend.list("users").get(0).getAsJsonObject();
    }

    private void afterClickLock() {
        // Only time on the main looper moves. Three seconds is the gap these tests leave between
        // taps on the same control.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void signInAfterTheRewardAdAddsPointsOnceADay() throws Exception {
        MainRenWuFragment tab = tasksTab(true);
        // tv323 is the sign-in button, and the reward dialog has to appear before points are
        // credited. The displayed total and the backend both reach 125. A second sign-in the same
        // day then leaves 125, so the reward is granted once per day.
        tab.binding.tv323.performClick();
        run.dialog(QianDaoBtnDialog1.class);
        run.settle();
        run.waitFor(() -> "125".equals(tab.binding.tv313.getText().toString()));
        assertEquals(125, user().get("points").getAsInt());
        assertEquals("1", tab.binding.tv3211.getText().toString());
        // needRefresh must be back at false once the tab has reloaded after the sign-in.
        assertFalse(MainAiGouActivity.needRefresh);

        afterClickLock();
        tab.binding.tv323.performClick();
        run.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(125, user().get("points").getAsInt());

        afterClickLock();
        // The watch-video task is at position 0 of the task list. Its click raises the backend
        // total from 125 to 145, a 20-point credit.
        tab.binding.rv334.findViewHolderForAdapterPosition(0).itemView.performClick(); // "观看视频"
        run.waitFor(() -> user().get("points").getAsInt() == 145); // credits the watch
    }

    @Test
    public void rewardAdsEarnPointsUpToTheDailyQuota() throws Exception {
        MainRenWuFragment tab = tasksTab(true);
        // tv412 shows the daily quota of 3 and tv411 the count watched today. One ad moves the
        // count to 1 and the displayed total to 140.
        assertEquals("/3", tab.binding.tv412.getText().toString());
        tab.binding.tvZhuanQian.performClick();
        run.waitFor(() -> "1".equals(tab.binding.tv411.getText().toString()));
        run.settle();
        assertEquals("140", tab.binding.tv313.getText().toString());

        // Today's date and a count of 3 written into the user record simulate a used-up quota, so
        // the next tap is refused and points stay at 140. The date must equal LocalDate.now() for
        // the stored count to be today's.
        user().addProperty("adDate", LocalDate.now().toString());
        user().addProperty("adNum", 3);
        afterClickLock();
        tab.binding.tvZhuanQian.performClick();
        run.waitFor(() -> "今日观看次数已用完，明天再来".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(140, user().get("points").getAsInt());
    }

    @Test
    public void watchDramasTaskSwitchesToTheFirstTab() throws Exception {
        MainRenWuFragment tab = tasksTab(true);
        ViewPager pages = find(main, ZJFFragment.class).getView().findViewById(R.id.viewPager);
        // The home ViewPager is moved off page 0 first, so the assertion proves the task click
        // resets it to the first page rather than the pager just staying there.
        pages.setCurrentItem(1); // the home tab was left on 在线游戏
        tab.binding.rv334.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.settle();
        View first = null;
        // The first bottom tab with a click listener stands for the home tab; tab views without a
        // listener are skipped.
        for (View v : new View[]{main.binding.tvTabHome, main.binding.tvTabTask, main.binding.tvTabMine}) {
            if (first == null && v.hasOnClickListeners()) {
                first = v;
            }
        }
        assertTrue(first.isSelected());
        assertEquals(0, pages.getCurrentItem()); // 精彩短剧
    }

    @Test
    public void rankingListsUsersByPointsOrInvites() throws Exception {
        MainRenWuFragment tab = tasksTab(true);
        tab.binding.tv312.performClick();
        run.settle();
        ShopRankingListActivity ranking = (ShopRankingListActivity) run.activity;
        assertEquals("小明", ranking.binding.tvMy.getText().toString());
        // The points ranking has three rows and the logged-in user stands second. ivXyb switches
        // to invite counts, which changes the column header and the order of the listed users.
        assertEquals(3, ranking.binding.rvContentList.getAdapter().getItemCount());
        assertEquals("2", ranking.binding.tvMyNum.getText().toString());

        ranking.binding.ivXyb.performClick();
        run.settle();
        assertEquals("邀约人数", ranking.binding.tvHit7.getText().toString());
        assertTrue(run.texts().indexOf("小红") < run.texts().indexOf("阿强"));
    }

    @Test
    public void pointsDetailShowsTotalsRecordsAndAFeedAd() throws Exception {
        MainRenWuFragment tab = tasksTab(true);
        tab.binding.tv313.performClick();
        run.settle();
        ExchangeManagementActivity detail = (ExchangeManagementActivity) run.activity;
        ExchangeManagementFragment3 records = (ExchangeManagementFragment3) find(detail, ExchangeManagementFragment3.class);
        // The total is formatted with two spaces before the unit. Position 1 of the records list
        // is a feed-ad row, and its container gets one child once the ad view is attached.
        assertEquals("25  分", records.binding.tvTotal.getText().toString());
        assertTrue(run.texts().contains("签到奖励"));
        assertTrue(run.texts().contains("观看视频奖励"));
        // the second row is the feed ad's, showing the ad's view
        ViewGroup ad = run.row(records.binding.rvContentList, 1).findViewById(R.id.iv_zxgg);
        run.waitFor(() -> ad.getChildCount() == 1);
    }

    @Test
    public void invitedFriendsAreListedWithTheirCount() throws Exception {
        MainRenWuFragment tab = tasksTab(true);
        // The copies are added before the friends screen opens. Two invites plus 21 copies give
        // 23, more than the 20 rows on the first page, so loading more must fetch the remaining 3.
        for (int i = 0; i < 21; i++) {
            run.backend.list("invites").add(run.backend.list("invites").get(0).deepCopy());
        }
        tab.binding.tv52.performClick();
        run.settle();
        InviteFriendsListActivity friends = (InviteFriendsListActivity) run.activity;
        assertEquals("邀请人数：23人", friends.binding.tvYqNum.getText().toString());
        assertTrue(run.texts().contains("小刚"));
        assertTrue(run.texts().contains("ID:2002"));
        assertEquals(20, friends.binding.rvContentList.getAdapter().getItemCount());
        friends.binding.srl.autoLoadMore(); // pulled up: the next page
        run.waitFor(() -> friends.binding.rvContentList.getAdapter().getItemCount() == 23);
    }

    @Test
    public void loggedOutTheEarnButtonAsksForLoginAndPointsDetailStaysShut() throws Exception {
        MainRenWuFragment tab = tasksTab(false);
        // Logged out, clContent3 is hidden, and the points and friends entries start nothing,
        // which is checked by peekNextStartedActivity staying null. Only the earn button reacts,
        // by opening phone login.
        assertEquals(View.GONE, tab.binding.clContent3.getVisibility());
        tab.binding.tv313.performClick();
        tab.binding.tv52.performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tab.binding.tvZhuanQian.performClick();
        run.settle();
        assertTrue(run.activity instanceof PhoneLoginActivity);
    }
}
