/*
 * Drives the lucky-draw details screen through one exchange and one collect. It logs in with token
 * t-1, opens item g1 and waits for its subject to load. It then opens the exchange dialog, asks
 * for one code and confirms. Finally it checks the success toast, the code count and the backend's
 * point balance, taps collect and waits for a collection record.
 */
package com.belrobex.renren.ui.igo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_shop.activity.YLCJDetailsActivity;
import com.belrobex.renren.utils.dialog.ExchangeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopLuckyDrawTest {

    /** Lucky-draw details: exchange points for a lucky code, then collect the item. */
    @Test
    public void luckyCodeIsExchangedAndItemCollected() throws Exception {
        AppRun run = new AppRun();
        // The token must be written before the activity starts; the backend checks below read the
        // first user record, which the test treats as the one behind t-1.
        PreferencesUtil.putValue("Token", "t-1");
        YLCJDetailsActivity details = (YLCJDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), YLCJDetailsActivity.class).putExtra("id", "g1"));
        run.waitFor(() -> "不粘炒锅".equals(details.binding.tvSubject.getText().toString()));
        // The bottom button opens an ExchangeDialog, which getLatestDialog returns and which is
        // cast without a type check.
        details.binding.clLogin.performClick();
        ExchangeDialog dialog = (ExchangeDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_con)).setText("1");
        dialog.findViewById(R.id.cl_ok).performClick();
        // The toast text means "exchange succeeded".
        run.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        run.waitFor(() -> "（共 1个）".equals(details.binding.tvListTitleNum.getText().toString()));
        // The balance falls from 120 to 70, so one lucky code costs 50 points here.
        assertEquals(70, run.backend.list("users").get(0).getAsJsonObject().get("points").getAsInt());

        // Collect is a separate request, so the test waits on the backend's collection list rather
        // than on the screen.
        details.binding.ivBtn2.performClick();
        run.waitFor(() -> run.backend.list("shopCollections").size() == 1);
    }
}
