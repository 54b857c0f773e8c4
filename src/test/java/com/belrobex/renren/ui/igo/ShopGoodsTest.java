/*
 * Covers the goods tab and the exchange screens behind it. The helpers wait for a row to be bound
 * before tapping it, read the first backend user's points, and host MainHaoHuoFragment in a plain
 * FragmentActivity that becomes run.activity. The tests cover how a reload keeps the chosen
 * category and handles fewer specials, a special's item exchanged for two codes, and category
 * navigation. They also cover an exchange refused for lack of points, a hot item exchange,
 * collecting and uncollecting, and an exchange tap on an item that failed to load.
 */
package com.belrobex.renren.ui.igo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_haohuo.activity.HHListActivity;
import com.belrobex.renren.ui.igo.main_haohuo.activity.HHSpecialDetailsActivity;
import com.belrobex.renren.ui.igo.main_haohuo.activity.HHTitleListActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoShopDetailsActivity;
import com.belrobex.renren.utils.dialog.ExchangeDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

    /**
     * True only when the adapter exists, has more items than position, and has a bound view holder
     * there, so a click will not hit null.
     */
    private static boolean shows(RecyclerView rv, int position) {
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null;
    }

    /**
     * Waits for a bound row, clicks its item view, then settles so a started screen becomes
     * run.activity.
     */
    private static void tap(AppRun run, RecyclerView rv, int position) throws Exception {
        run.waitFor(() -> shows(rv, position));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        run.settle();
    }

    /**
     * Returns a fresh AppRun with nothing stored, so each test adds its own token when it needs
     * one.
     */
    private static AppRun started() throws Exception {
        AppRun run = new AppRun();
        return run;
    }

    /**
     * Points of the first backend user, who is the logged-in user in these tests.
     */
    private static int points(AppRun run) {
        return run.backend.list("users").get(0).getAsJsonObject().get("points").getAsInt();
    }

    /**
     * Hosts the tab in a bare FragmentActivity and sets run.activity to it, so run's waits and
     * lookups see the tab. It returns once the first special's title has loaded.
     */
    private MainHaoHuoFragment goodsTab(AppRun run) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainHaoHuoFragment tab = new MainHaoHuoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        run.activity = host;
        run.waitFor(() -> tab.binding.tvTitle1.getText().length() > 0);
        return tab;
    }

    /** Back on the tab, the reload keeps the chosen category, and a shorter featured list leaves no slot that crashes. */
    @Test
    public void aReloadKeepsTheChosenCategoryAndFewerSpecialsLeaveNoDeadSlot() throws Exception {
        AppRun run = started();
        // A deep copy of the second special, renamed, becomes a third special, so the tab loads
        // with three slots filled.
        JsonObject third = run.backend.list("shopSpecials").get(1).getAsJsonObject().deepCopy();
        third.addProperty("name", "第三专题");
        run.backend.list("shopSpecials").add(third);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainHaoHuoFragment tab = new MainHaoHuoFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        run.activity = host.get();
        run.waitFor(() -> "第三专题".equals(tab.binding.tvTitle3.getText().toString()));
        // Picks category 1, which the reload must keep selected.
        tap(run, tab.binding.rvContent, 1);
        // The third special is removed before the reload, so the tab gets a shorter list than the
        // slots it already filled.
        run.backend.list("shopSpecials").remove(2);
        // Running the host through pause, stop, restart, start and resume triggers the reload that
        // happens on return to the tab.
        host.pause().stop().restart().start().resume();
        run.settle();
        run.waitFor(() -> shows(tab.binding.rvContent, 1));
        assertEquals(View.GONE, run.row(tab.binding.rvContent, 0).findViewById(R.id.v_check).getVisibility());
        // After the reload, the v_check marker is still on category 1 and not on category 0.
        assertEquals(View.VISIBLE, run.row(tab.binding.rvContent, 1).findViewById(R.id.v_check).getVisibility());
        // The third slot has no special behind it now, so tapping it must neither crash nor open
        // another screen.
        tab.binding.ivZjf3.performClick();
        run.settle();
        assertTrue(run.activity == host.get());
    }

    /** Featured special → its items → an item's details → exchange two lucky codes for points. */
    @Test
    public void featuredSpecialItemExchangesPointsForLuckyCodes() throws Exception {
        AppRun run = started();
        PreferencesUtil.putValue("Token", "t-1");
        MainHaoHuoFragment tab = goodsTab(run);
        // "精选家电" is the first special's name, so the ivZjf1 tap opens that special's item list.
        assertEquals("精选家电", tab.binding.tvTitle1.getText().toString());
        tab.binding.ivZjf1.performClick();
        run.settle();
        HHTitleListActivity special = (HHTitleListActivity) run.activity;
        tap(run, special.binding.rvContentList, 0);
        HHSpecialDetailsActivity details = (HHSpecialDetailsActivity) run.activity;
        run.waitFor(() -> "不粘炒锅".equals(details.binding.tvSubject.getText().toString()));

        details.binding.clLogin.performClick();
        // The clLogin tap shows ExchangeDialog, which is the latest dialog shown.
        ExchangeDialog dialog = (ExchangeDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(com.belrobex.renren.R.id.et_con)).setText("2");
        dialog.findViewById(com.belrobex.renren.R.id.cl_ok).performClick();
        run.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two codes are bought, and the details list title now counts 2.
        run.waitFor(() -> "（共 2个）".equals(details.binding.tvListTitleNum.getText().toString()));
        // The balance goes from 120 to 20, so the two codes cost 100 points together.
        assertEquals(20, points(run));
    }

    /** Category → child category → its goods list → goods details. */
    @Test
    public void categoryGoodsOpenTheirDetails() throws Exception {
        AppRun run = started();
        MainHaoHuoFragment tab = goodsTab(run);
        tap(run, tab.binding.rvContent, 0);
        run.waitFor(() -> shows(tab.binding.rvContentList, 1));
        tap(run, tab.binding.rvContentList, 0);
        HHListActivity list = (HHListActivity) run.activity;
        // Row 0 of the child list opens HHListActivity titled with that child category, "厨房用品".
        assertEquals("厨房用品", list.binding.ttvTitle.getTitle());
        // Row 1 of that goods list is "电饭煲", whose details load next.
        tap(run, list.binding.rvContentList, 1);
        IgoShopDetailsActivity details = (IgoShopDetailsActivity) run.activity;
        run.waitFor(() -> "电饭煲".equals(details.binding.tvSubject.getText().toString()));
    }

    /** Exchanging more than the points cover is refused and the server's message is shown. */
    @Test
    public void exchangeBeyondThePointsIsRefused() throws Exception {
        AppRun run = started();
        PreferencesUtil.putValue("Token", "t-1");
        IgoShopDetailsActivity details = (IgoShopDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), IgoShopDetailsActivity.class).putExtra("id", "g1"));
        // clLogin becomes visible only after goods "g1" has loaded, so it is waited on before
        // tapping.
        run.waitFor(() -> details.binding.clLogin.getVisibility() == android.view.View.VISIBLE);
        details.binding.clLogin.performClick();
        ExchangeDialog dialog = (ExchangeDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(com.belrobex.renren.R.id.et_con)).setText("3");
        dialog.findViewById(com.belrobex.renren.R.id.cl_ok).performClick();
        // Asking for 3 codes costs more than the balance. The server refuses with "积分不足", which
        // the toast shows.
        run.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, points(run));
        // The balance stays at 120 and no lucky code is created.
        assertEquals(0, run.backend.list("shopCodes").size());
    }

    /** A hot item exchanges points for a lucky code. */
    @Test
    public void hotItemExchange() throws Exception {
        AppRun run = started();
        PreferencesUtil.putValue("Token", "t-1");
        com.belrobex.renren.ui.igo.main_shop.activity.ShopHotDetailsActivity details = (com.belrobex.renren.ui.igo.main_shop.activity.ShopHotDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), com.belrobex.renren.ui.igo.main_shop.activity.ShopHotDetailsActivity.class).putExtra("id", "g3"));
        run.waitFor(() -> "蓝牙耳机".equals(details.binding.tvSubject.getText().toString()));
        details.binding.clLogin.performClick();
        // The dialog is confirmed with its default quantity.
        ShadowDialog.getLatestDialog().findViewById(com.belrobex.renren.R.id.cl_ok).performClick();
        run.waitFor(() -> run.backend.list("shopCodes").size() == 1);
        // One code is created, and the balance drops from 120 to 20.
        assertEquals(20, points(run));
    }

    /** The star collects the goods, and a second tap uncollects it. */
    @Test
    public void collectAndUncollect() throws Exception {
        AppRun run = started();
        PreferencesUtil.putValue("Token", "t-1");
        IgoShopDetailsActivity details = (IgoShopDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), IgoShopDetailsActivity.class).putExtra("id", "g3"));
        run.waitFor(() -> "蓝牙耳机".equals(details.binding.tvSubject.getText().toString()));
        details.binding.ivBtn2.performClick();
        // The first star tap adds a "shopCollections" entry for "g3".
        run.waitFor(() -> run.backend.list("shopCollections").size() == 1);
        JsonObject entry = run.backend.list("shopCollections").get(0).getAsJsonObject();
        assertEquals("g3", entry.get("goodsId").getAsString());
        // settle lets the collected state finish updating before the second tap, which must
        // uncollect.
        run.settle();
        details.binding.ivBtn2.performClick();
        run.waitFor(() -> run.backend.list("shopCollections").size() == 0);
        assertTrue(details.binding.ivBtn2.getBackground() != null);
    }

    @Test
    public void exchangeOnASpecialItemThatFailedToLoadDoesNothing() throws Exception {
        AppRun run = started();
        HHSpecialDetailsActivity details = (HHSpecialDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), HHSpecialDetailsActivity.class).putExtra("detailsId", "none"));
        // "商品不存在" shows that loading detailsId "none" failed. clLogin is then tapped with no item
        // loaded.
        run.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        details.binding.clLogin.performClick();
        run.settle();
        // Any ExchangeDialog shown at all would fail this, so the tap must do nothing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ExchangeDialog));
    }
}
