/*
 * Drives the member-card shop and equity screens against the backend state that AppRun holds,
 * storing a token first so each screen treats the user as logged in. The first test buys the
 * weekly card and checks the pay order the backend recorded. It then feeds an ERR_OK WeChat pay
 * response through WXPayEntryActivity and expects the app to report the order as unpaid. The other
 * tests check the equity texts and that a card tap made before the card list loads creates no
 * order.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.MyEquityActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.ShopEquityActivity;
import com.belrobex.renren.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountMemberCardTest {
    @Test
    public void aPaidLookingMemberCardStaysUnpaidAtTheBillingStandIn() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        ShopEquityActivity shop = (ShopEquityActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), ShopEquityActivity.class));
        // Once the "9.9/周" price text appears, the card list has loaded and tvBottom5 has a card
        // behind it to buy.
        run.waitFor(() -> run.texts().contains("9.9/周"));
        shop.binding.tvBottom5.performClick();
        // The tap should add exactly one entry to the backend's "payOrders" list, and its cardId
        // ties it to the weekly card.
        run.waitFor(() -> run.backend.list("payOrders").size() == 1);
        JsonObject order = run.backend.list("payOrders").get(0).getAsJsonObject();
        assertEquals("card-week", order.get("cardId").getAsString());

        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        // Even with errCode ERR_OK, the expected outcome is the "订单未支付" toast, because the backend
        // never marked the recorded order as paid.
        run.wechat(WXPayEntryActivity.class, resp);
        run.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myEquityShowsWhatTheCardGrants() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        run.start(new Intent(RuntimeEnvironment.getApplication(), MyEquityActivity.class));
        // Both benefit texts come from what the backend grants for the card, so waiting for one
        // means the other is already bound.
        run.waitFor(() -> run.texts().contains("每天 3 次"));
        assertTrue(run.texts().contains("解锁 10 集"));
    }

    @Test
    public void aCardTapBeforeTheCardsHaveLoadedDoesNothing() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        // With "memberCards" removed from the backend state, no card list arrives, so ivJfb has no
        // card to order.
        run.backend.state.remove("memberCards");
        ShopEquityActivity shop = (ShopEquityActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), ShopEquityActivity.class));
        shop.binding.ivJfb.performClick();
        // settle runs any pending work before the check, so an order created late would still show
        // up in "payOrders".
        run.settle();
        assertTrue(run.backend.list("payOrders").isEmpty());
    }
}
