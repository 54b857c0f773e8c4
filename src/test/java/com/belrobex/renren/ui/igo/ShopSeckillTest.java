/*
 * Tests seckill ordering across several screens. These are the list with its time slots, an ad row
 * whose reward video grants points, the details of the running slot's item, and ordering that item
 * for points, which opens the order screen. Private helpers match those of the points tests: wait
 * for a bound row before clicking it, log in as t-1, and read the first user's balance. The
 * refused cases check that no order record is written.
 */
package com.belrobex.renren.ui.igo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_shop.activity.DHOrderActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoShopDetailsActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.MiaoShaDetailsActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.ShopSeckilListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopSeckillTest {

    /**
     * True only when the adapter has more than position items and the row is bound; otherwise
     * findViewHolderForAdapterPosition gives null.
     */
    private static boolean shows(RecyclerView rv, int position) {
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null;
    }

    /**
     * Waits for the row, clicks its whole item view, then settles so a started activity becomes
     * run.activity.
     */
    private static void tap(AppRun run, RecyclerView rv, int position) throws Exception {
        run.waitFor(() -> shows(rv, position));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        run.settle();
    }

    /**
     * Only creates AppRun and writes the token; the caller starts the screen.
     */
    private static AppRun started() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        return run;
    }

    /**
     * Reads the balance of the first user record, the one the tests log in as.
     */
    private static int points(AppRun run) {
        return run.backend.list("users").get(0).getAsJsonObject().get("points").getAsInt();
    }

    /** Seckill list → its ad row's reward video → the running slot's item → its details → order: points spent, the order screen lists goods to open. */
    @Test
    public void seckillItemIsOrdered() throws Exception {
        AppRun run = started();
        ShopSeckilListActivity list = (ShopSeckilListActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), ShopSeckilListActivity.class));
        // Waits until both the second time slot and the first flash-sale row are bound, so the
        // list data is in place before any row is clicked.
        run.waitFor(() -> shows(list.binding.rvContentTime, 1) && shows(list.binding.rvContentMzms, 0));
        // Row 1 of the content list is the ad row ("watch a video to earn seckill eligibility").
        // Its reward lifts the balance from 120 to 140, which the next line waits for.
        run.row(list.binding.rvContentList, 1).findViewById(R.id.cl_content).performClick(); // "看视频，领秒杀资格"
        run.waitFor(() -> points(run) == 140);
        // Row 0 is the item of the running time slot.
        tap(run, list.binding.rvContentList, 0);
        MiaoShaDetailsActivity details = (MiaoShaDetailsActivity) run.activity;
        run.waitFor(() -> "保温杯".equals(details.binding.tvSubject.getText().toString()));
        // The button reads "exchange now", the label expected for an item that can be ordered.
        assertEquals("立即兑换", details.binding.tvBtn.getText().toString());

        details.binding.clLogin.performClick();
        // A successful order moves straight to the order screen.
        run.waitFor(() -> run.activity instanceof DHOrderActivity);
        // The order costs 30 points, from 140 to 110. It writes one order record and leaves the
        // item's stock at 4.
        assertEquals(110, points(run));
        assertEquals(1, run.backend.list("shopKillOrders").size());
        assertEquals(4, run.backend.list("shopKillItems").get(0).getAsJsonObject().get("stock").getAsInt());

        DHOrderActivity order = (DHOrderActivity) run.activity;
        // The first goods row of the order screen opens the shop item's details.
        tap(run, order.binding.rvContentList, 0);
        assertTrue(run.activity instanceof IgoShopDetailsActivity);
    }

    /** An order tap on details that failed to load does nothing. */
    @Test
    public void anOrderTapBeforeTheDetailsLoadDoesNothing() throws Exception {
        AppRun run = started();
        MiaoShaDetailsActivity details = (MiaoShaDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), MiaoShaDetailsActivity.class).putExtra("id", "none"));
        details.binding.clLogin.performClick();
        run.settle();
        assertTrue(run.activity == details);
        assertEquals(0, run.backend.list("shopKillOrders").size());
    }

    /** An order the points don't cover is refused and the server's message is shown. */
    @Test
    public void seckillBeyondThePointsIsRefused() throws Exception {
        AppRun run = started();
        MiaoShaDetailsActivity details = (MiaoShaDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), MiaoShaDetailsActivity.class).putExtra("id", "ki2"));
        run.waitFor(() -> "充电宝".equals(details.binding.tvSubject.getText().toString()));
        details.binding.clLogin.performClick();
        run.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, points(run));
        // The refusal shows the server's "not enough points" message, leaves the balance at 120
        // and writes no order.
        assertEquals(0, run.backend.list("shopKillOrders").size());
    }
}
