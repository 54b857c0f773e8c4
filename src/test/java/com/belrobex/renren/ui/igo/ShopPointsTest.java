/*
 * Tests the points lottery: listing items, all or by category c2 and also through a paged list,
 * opening an item's details, and joining with a typed number of entries through YLIntegralDialog.
 * Private helpers share the steps. started logs in as t-1, and tap waits until a row is bound
 * before clicking it. join waits for the item's subject, opens the dialog and submits the entry
 * count, and points reads the first user's balance from the backend. Every balance check assumes a
 * start of 120 points.
 */
package com.belrobex.renren.ui.igo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoIntegralDetailsActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.IntegralList1Activity;
import com.belrobex.renren.ui.igo.main_shop.activity.IntegralListActivity;
import com.belrobex.renren.utils.dialog.YLIntegralDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopPointsTest {

    /**
     * True only when the adapter holds more than position items and that row is laid out;
     * findViewHolderForAdapterPosition gives null for rows not yet bound, so clicking without this
     * check could throw.
     */
    private static boolean shows(RecyclerView rv, int position) {
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null;
    }

    /**
     * Clicks the row's whole item view and then settles, so an activity started by the click
     * becomes run.activity.
     */
    private static void tap(AppRun run, RecyclerView rv, int position) throws Exception {
        run.waitFor(() -> shows(rv, position));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        run.settle();
    }

    /**
     * Only creates AppRun and writes the token; no activity is started here, so callers start
     * their own screen.
     */
    private static AppRun started() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        return run;
    }

    private static int points(AppRun run) {
        // Reads the first user record, which the tests treat as the one logged in with t-1.
        return run.backend.list("users").get(0).getAsJsonObject().get("points").getAsInt();
    }

    /**
     * Waits for the subject of the robot-vacuum item, so only details of that item can be joined
     * through this helper.
     */
    private static YLIntegralDialog join(AppRun run, IgoIntegralDetailsActivity details, String entries) throws Exception {
        run.waitFor(() -> "扫地机器人".equals(details.binding.tvSubject.getText().toString()));
        details.binding.clLogin.performClick();
        run.waitFor(() -> ShadowDialog.getLatestDialog() instanceof YLIntegralDialog);
        YLIntegralDialog dialog = (YLIntegralDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_num)).setText(entries);
        // Returns right after the submit tap without waiting for the server's answer, so callers
        // wait on the toast themselves.
        dialog.findViewById(R.id.tv_ok).performClick();
        return dialog;
    }

    /** Points list → an item's details → join with two entries: points spent, the codes listed. */
    @Test
    public void pointsLotteryIsJoined() throws Exception {
        AppRun run = started();
        IntegralListActivity list = (IntegralListActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), IntegralListActivity.class));
        // Row 0 of the unfiltered list must be the item that join expects.
        tap(run, list.binding.rvContentList, 0);
        IgoIntegralDetailsActivity details = (IgoIntegralDetailsActivity) run.activity;
        join(run, details, "2");
        // The toast means "joined successfully".
        run.waitFor(() -> "参与成功".equals(ShadowToast.getTextOfLatestToast()));
        run.waitFor(() -> "（共 2个）".equals(details.binding.tvListTitleNum.getText().toString()));
        // Two entries take the balance from 120 to 100, so each entry costs 10 points.
        assertEquals(100, points(run));
    }

    /** A category's points list shows that category's items. */
    @Test
    public void pointsListOfACategory() throws Exception {
        AppRun run = started();
        IntegralListActivity list = (IntegralListActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), IntegralListActivity.class).putExtra("id", "c2"));
        // Category c2 is expected to hold exactly one item, the electric toothbrush.
        run.waitFor(() -> shows(list.binding.rvContentList, 0) && list.binding.rvContentList.getAdapter().getItemCount() == 1);
        assertTrue(run.texts().contains("电动牙刷"));
    }

    /** Joining beyond the points is refused and the server's message is shown. */
    @Test
    public void joiningBeyondThePointsIsRefused() throws Exception {
        AppRun run = started();
        IgoIntegralDetailsActivity details = (IgoIntegralDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), IgoIntegralDetailsActivity.class).putExtra("integralId", "pt1"));
        // At 10 points per entry, 20 entries need 200 points, more than the 120 held. The server
        // refuses, its "not enough points" message is shown and the balance is unchanged.
        join(run, details, "20");
        run.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, points(run));
    }

    /** A join tap on details that failed to load does nothing. */
    @Test
    public void aJoinTapOnDetailsThatFailedToLoadDoesNothing() throws Exception {
        AppRun run = started();
        IgoIntegralDetailsActivity details = (IgoIntegralDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), IgoIntegralDetailsActivity.class).putExtra("integralId", "none"));
        details.binding.clLogin.performClick();
        run.settle();
        // Without loaded details the tap neither leaves the screen nor opens the join dialog, and
        // no points are spent.
        assertTrue(run.activity == details);
        assertEquals(120, points(run));
    }

    /** The paged points list (IntegralListFragment1) opens an item's details. */
    @Test
    public void pagedPointsListOpensDetails() throws Exception {
        AppRun run = started();
        run.start(new Intent(RuntimeEnvironment.getApplication(), IntegralList1Activity.class));
        RecyclerView rv = run.activity.findViewById(R.id.rv_content_list);
        // In the paged list, position 1 is the toothbrush item, which the details subject
        // confirms.
        tap(run, rv, 1);
        assertTrue(run.activity instanceof IgoIntegralDetailsActivity);
        IgoIntegralDetailsActivity details = (IgoIntegralDetailsActivity) run.activity;
        run.waitFor(() -> "电动牙刷".equals(details.binding.tvSubject.getText().toString()));
    }

    @Test
    public void aCategoryListOffersItsSortTabs() throws Exception {
        AppRun run = started();
        run.start(new Intent(RuntimeEnvironment.getApplication(), IntegralListActivity.class).putExtra("id", "c2"));
        // The sort tabs read "default", "draw progress" and "entry slots". They are checked right
        // after start with no wait, so they must not depend on loaded data.
        assertTrue(run.texts().containsAll(java.util.List.of("默认", "开奖进度", "参与名额")));
    }
}
