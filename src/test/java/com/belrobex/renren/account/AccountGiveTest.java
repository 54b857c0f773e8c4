/*
 * Robolectric test of giving points. The give fragment is added to a record-list screen and sends
 * 20 points to account 1002. The test then checks the backend's gives and users lists, and checks
 * that a newly opened record screen lists the give.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.GiveListActivity;
import com.belrobex.renren.ui.igo.main_my.fragment.ExchangeManagementFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountGiveTest {
    /** The give tab (no host screen in the app: hosted here in a plain screen) sends points to another account. */
    @Test
    public void givenPointsLeaveTheGiverAndShowInTheRecords() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        GiveListActivity host = (GiveListActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), GiveListActivity.class));
        ExchangeManagementFragment2 give = new ExchangeManagementFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, give).commitNow();
        run.settle();
        // The balance shown must be 120 before the give, which is where the final balances come
        // from: 120 − 20 = 100 for the giver.
        run.waitFor(() -> "120".equals(give.binding.tvHint2.getText().toString()));

        give.binding.etCon.setText("20");
        give.binding.et313.setText("1002");
        give.binding.clLogin.performClick();
        // One entry in gives means the request reached the backend.
        run.waitFor(() -> run.backend.list("gives").size() == 1);
        run.settle();
        // The record list opened after the give must be a new GiveListActivity, not host, and it
        // must list the one give.
        run.waitFor(() -> run.activity instanceof GiveListActivity && run.activity != host
                && ((GiveListActivity) run.activity).binding.rvContentList.getAdapter().getItemCount() == 1);
        // Users 0 and 1 are expected to be the giver and the receiver, in that order.
        assertEquals(100, run.backend.list("users").get(0).getAsJsonObject().get("points").getAsInt());
        assertEquals(20, run.backend.list("users").get(1).getAsJsonObject().get("points").getAsInt());
    }
}
