/*
 * Shows the withdraw tab and the lucky-draw tab each on their own, inside the generic fragment
 * container. The withdraw test loads the 120-point balance, picks the 30-point option, binds
 * WeChat through a SendAuth response, and confirms the withdrawal. It expects 90 points left and
 * the exchange list on screen. The draw test opens the one ongoing draw in its details screen.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeListActivity;
import com.belrobex.renren.ui.igo.main_my.fragment.ExchangeManagementFragment1;
import com.belrobex.renren.ui.igo.main_my.fragment.YuLeFragment;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoIntegralDetailsActivity;
import com.belrobex.renren.wxapi.WXEntryActivity;
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The points tabs with no host screen in the app, shown as the start command shows a fragment. */
@RunWith(RobolectricTestRunner.class)
public class AccountPointsTabsTest {
    /**
     * Stores a token, starts the container with the fragment class, and returns the first fragment
     * in the host's manager, which must be the requested type or the cast fails.
     */
    private static <T extends Fragment> T show(AppRun run, Class<T> type) throws Exception {
        PreferencesUtil.putValue("Token", "t-1");
        FragmentActivity host = (FragmentActivity) run.start(BaseFmContainerActivity.createIntent(RuntimeEnvironment.getApplication(), type, null));
        return type.cast(host.getSupportFragmentManager().getFragments().get(0));
    }

    @Test
    public void theWithdrawTabBindsWechatAndSpendsThePickedAmountsPoints() throws Exception {
        AppRun run = new AppRun();
        ExchangeManagementFragment1 tab = show(run, ExchangeManagementFragment1.class);
        // "120" in tvHint2 is the user's points balance from the backend, and it shows once the
        // tab has loaded.
        run.waitFor(() -> "120".equals(tab.binding.tvHint2.getText().toString()));
        run.row(tab.binding.rvContentList3, 0).findViewById(R.id.cl_content).performClick(); // 0.3 元 for 30 points
        // tv314 starts WeChat binding. The SendAuth response carrying a code, delivered through
        // WXEntryActivity, completes the binding.
        tab.binding.tv314.performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-bind-1";
        run.wechat(WXEntryActivity.class, resp);
        // The bound WeChat nickname replacing the button text shows that the bind went through.
        run.waitFor(() -> "微信：小明".equals(tab.binding.tv314.getText().toString()));
        tab.binding.clLogin.performClick();
        run.waitFor(() -> "提现已受理".equals(ShadowToast.getTextOfLatestToast()));
        run.settle();
        assertTrue(run.activity instanceof ExchangeListActivity);
        // The balance drops from 120 to 90, which is the 30 points of the picked option.
        assertEquals(90, run.backend.list("users").get(0).getAsJsonObject().get("points").getAsInt());
    }

    @Test
    public void theLuckyDrawTabListsTheEnteredDrawsAndOpensOne() throws Exception {
        AppRun run = new AppRun();
        YuLeFragment tab = show(run, YuLeFragment.class);
        RecyclerView list = tab.binding.rvContentList;
        run.row(list, 0).findViewById(R.id.cl_content).performClick();
        assertEquals(1, list.getAdapter().getItemCount()); // the ongoing one of the two
        // The row click has started the details screen, and settle makes it run.activity.
        run.settle();
        IgoIntegralDetailsActivity details = (IgoIntegralDetailsActivity) run.activity;
        run.waitFor(() -> "iPhone 抽奖".equals(details.binding.tvSubject.getText().toString()));
    }
}
