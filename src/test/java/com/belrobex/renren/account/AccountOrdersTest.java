/*
 * Follows an exchange order from the order list into its details, sends the user to the address
 * picker, and brings the picked address back into the order. It then checks that the backend order
 * now carries the delivery contact. A second test shows that the list sends a user with no token
 * to phone login.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.IgoOrderDetailsActivity;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.IGOrderListActivity;
import com.belrobex.renren.zwyt.login.PhoneLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountOrdersTest {
    /**
     * Clicks the cl_content view of the first visible child of the list, then settles so the
     * screen that the click started becomes run.activity.
     */
    private static void tapFirstRow(AppRun run, int listId) throws Exception {
        RecyclerView list = run.activity.findViewById(listId);
        list.getChildAt(0).findViewById(R.id.cl_content).performClick();
        run.settle();
    }

    @Test
    public void anOrderGetsTheDeliveryAddressPickedFromTheAddressList() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        run.start(new Intent(RuntimeEnvironment.getApplication(), IGOrderListActivity.class));
        RecyclerView orders = run.activity.findViewById(R.id.rv_content_list);
        // The backend data holds two orders, so a count of 2 means the list finished loading.
        run.waitFor(() -> orders.getAdapter().getItemCount() == 2);
        assertTrue(run.texts().contains("保温杯"));

        tapFirstRow(run, R.id.rv_content_list);
        IgoOrderDetailsActivity details = (IgoOrderDetailsActivity) run.activity;
        // clDizhiNo is visible while the order still lacks a delivery address, and tapping it
        // opens the picker.
        run.waitFor(() -> details.binding.clDizhiNo.getVisibility() == View.VISIBLE);
        assertEquals("保温杯", details.binding.tvSubject.getText().toString());

        details.binding.clDizhiNo.performClick();
        run.settle();
        Activity picker = run.activity;
        assertTrue(picker instanceof MyAddressActivity);
        run.waitFor(() -> run.texts().toString().contains("建国路 1 号"));
        tapFirstRow(run, R.id.rv_content);
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the details screen by hand through receiveResult, using
        // the picker's launch intent, result code and result intent.
        shadowOf(details).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        run.waitFor(() -> details.binding.clDizhi.getVisibility() == View.VISIBLE);
        // The shown address is the street followed by province, city and district, joined with no
        // separators.
        assertEquals("建国路 1 号北京市北京市朝阳区", details.binding.tvPsdzAddress.getText().toString());
        JsonObject order = run.backend.list("exchangeOrders").get(0).getAsJsonObject();
        // The pick is also written to the backend: the first exchange order's delivery now has the
        // address's mobile number.
        assertEquals("13800000000", order.getAsJsonObject("delivery").get("mobile").getAsString());
    }

    @Test
    public void theOrderListAsksALoggedOutUserToLogIn() throws Exception {
        AppRun run = new AppRun();
        run.start(new Intent(RuntimeEnvironment.getApplication(), IGOrderListActivity.class));
        // No token is stored in this test, so opening the order list ends on PhoneLoginActivity.
        run.waitFor(() -> run.activity instanceof PhoneLoginActivity);
    }
}
