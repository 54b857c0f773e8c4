/*
 * Robolectric tests of the address screens, checked against the backend's addresses list. They
 * cover adding an address through the three-level area picker, editing an address in place,
 * refusing an address with no name before any request is sent, and picking one row in manage mode.
 * Each test stores a token so the screens act for a signed-in user. The list is expected to start
 * with one address, so a count of 2 or 1 shows whether a request arrived.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressActivity;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressAddActivity;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressEditActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountAddressTest {
    private MyAddressActivity openList(AppRun run) throws Exception {
        // The token must be stored before the start, because start settles the screen, so its
        // first load has already run by the time it returns.
        PreferencesUtil.putValue("Token", "t-1");
        return (MyAddressActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
    }

    /** Taps the first row of the area picker's list (province, then city, then district). */
    private void pickFirst(AppRun run) throws Exception {
        // The list is read from the latest dialog on every call, so each of the three calls works
        // on the level shown after the previous tap.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        run.row(list, 0).findViewById(R.id.cl_content).performClick();
        run.settle();
    }

    @Test
    public void anAddressAddedWithTheAreaPickerIsStoredAndListed() throws Exception {
        AppRun run = new AppRun();
        MyAddressActivity list = openList(run);
        assertTrue(run.texts().toString().contains("建国路 1 号"));

        list.binding.btnAdd.performClick();
        run.settle();
        // The add screen is opened by a tap, so run.activity is the screen that AppRun followed
        // into.
        MyAddressAddActivity add = (MyAddressAddActivity) run.activity;
        add.binding.ed1.setText("小刚");
        add.binding.ed2.setText("13900000000");
        add.binding.clContent3.performClick();
        run.settle();
        pickFirst(run);
        pickFirst(run);
        pickFirst(run);
        // Taking the first entry three times gives the first province, city and district, joined
        // with slashes.
        assertEquals("北京市/北京市/东城区", add.binding.ed3.getText().toString());
        add.binding.edAddress2.setText("长安街 2 号");
        add.binding.clSave.performClick();
        // A second entry means the save reached the backend; the existing address stays at index 0
        // and the new one sits at index 1.
        run.waitFor(() -> run.backend.list("addresses").size() == 2);

        JsonObject saved = run.backend.list("addresses").get(1).getAsJsonObject();
        assertEquals("小刚", saved.get("userName").getAsString());
        assertEquals("北京市/北京市/东城区", saved.get("area").getAsString());
        run.settle();
        // Back on the list (resumed, so it reloads).
        run.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        assertTrue(run.texts().toString().contains("长安街 2 号"));
    }

    @Test
    public void anEditedAddressIsSavedInPlaceAndListed() throws Exception {
        AppRun run = new AppRun();
        MyAddressActivity list = openList(run);
        // Row 0 is the one address the list starts with; its edit icon opens the edit screen
        // filled in with that address.
        run.row(list.binding.rvContent, 0).findViewById(R.id.iv_edit).performClick();
        run.settle();
        MyAddressEditActivity edit = (MyAddressEditActivity) run.activity;
        assertEquals("建国路 1 号", edit.binding.edAddress2.getText().toString());
        edit.binding.edAddress2.setText("建国路 9 号");
        edit.binding.clSave.performClick();
        // The edit must change entry 0 rather than add a new one, and the size check below
        // confirms this.
        run.waitFor(() -> "建国路 9 号".equals(run.backend.list("addresses").get(0).getAsJsonObject().get("address").getAsString()));
        assertEquals(1, run.backend.list("addresses").size());
        run.settle();
        run.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        assertTrue(run.texts().toString().contains("建国路 9 号"));
    }

    @Test
    public void anAddressWithoutANameIsRefusedBeforeSending() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        MyAddressAddActivity add = (MyAddressAddActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressAddActivity.class));
        add.binding.ed2.setText("13900000000");
        // Only the phone is filled in, so saving must stop at the name check and show its toast.
        add.binding.clSave.performClick();
        run.settle();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        // Still one entry, so nothing was sent.
        assertEquals(1, run.backend.list("addresses").size());
    }

    @Test
    public void aRowPickedInManageModeLeavesTheOtherRowsAsTheyWere() throws Exception {
        AppRun run = new AppRun();
        // A copy of the first address with a new id and street is added before openList, so the
        // screen's first load already sees two rows.
        JsonObject second = run.backend.list("addresses").get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "a-2");
        second.addProperty("address", "长安街 2 号");
        run.backend.list("addresses").add(second);
        MyAddressActivity list = openList(run);
        // The title's right text toggles manage mode: the first tap enters it, and the second tap,
        // after row 1 is picked, leaves it.
        list.binding.ttvTitle.getmRightTextView().performClick();
        run.settle();
        run.row(list.binding.rvContent, 1).findViewById(R.id.iv_selected).performClick();
        list.binding.ttvTitle.getmRightTextView().performClick();
        run.settle();
        // The picked street appears once and the other row still shows, so picking row 1 changed
        // no other row.
        assertEquals(1, run.texts().stream().filter(t -> t.contains("长安街 2 号")).count());
        assertTrue(run.texts().toString().contains("建国路 1 号"));
    }
}
