/*
 * Checks the account settings screens: the logged-in device list, the version page with its update
 * dialog, a help question opening its answer, and logout. The device and logout tests store a
 * token first. The version and help tests run without one.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.activity.DeviceManagerActivity;
import com.belrobex.renren.ui.igo.main_my.activity.MySettingActivity;
import com.belrobex.renren.ui.igo.main_my.activity.ProblemDetailsActivity;
import com.belrobex.renren.ui.igo.main_my.activity.ProblemListActivity;
import com.belrobex.renren.ui.igo.main_my.activity.VersionInformationActivity;
import com.belrobex.renren.utils.dialog.UpdateBtnDialog;
import com.belrobex.renren.zwyt.login.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void deviceManagerListsTheLoggedInDevices() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        DeviceManagerActivity devices = (DeviceManagerActivity) run.start(intent(DeviceManagerActivity.class));
        // The header count of 2 must match the number of device rows asserted below.
        run.waitFor(() -> run.texts().contains("以下是已登录设备（2）"));
        assertTrue(run.texts().contains("Pixel 7"));
        assertEquals(2, devices.binding.rvContent.getAdapter().getItemCount());
    }

    @Test
    public void versionPageShowsThePublishedVersionAndOffersTheUpdate() throws Exception {
        AppRun run = new AppRun();
        run.start(intent(VersionInformationActivity.class));
        // "ver 2" is the version the page fetched, and by then the update dialog is the latest one
        // shown and still open.
        run.waitFor(() -> run.texts().contains("ver 2"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateBtnDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aQuestionOpensItsAnswer() throws Exception {
        AppRun run = new AppRun();
        ProblemListActivity list = (ProblemListActivity) run.start(intent(ProblemListActivity.class));
        // The help questions are shown without waiting, so the first child row is already there to
        // click.
        list.binding.rvContentList.getChildAt(0).findViewById(R.id.cl_content).performClick();
        run.settle();
        assertTrue(run.activity instanceof ProblemDetailsActivity);
        ProblemDetailsActivity details = (ProblemDetailsActivity) run.activity;
        // The answer screen's title must equal the problem title it was opened with.
        assertEquals(details.getProblemTitle(), details.binding.tvTitle.getText().toString());
        assertTrue(details.binding.tvContent.getText().length() > 0);
    }

    @Test
    public void theSettingsHubLogsOutAfterTheConfirmation() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        MySettingActivity settings = (MySettingActivity) run.start(intent(MySettingActivity.class));
        settings.binding.cl6.performClick();
        run.settle();
        // cl_ok is the confirm button of the logout dialog that the cl6 tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_ok).performClick();
        run.settle();
        assertTrue(run.activity instanceof PhoneLoginActivity);
        assertTrue(settings.isFinishing());
        // Logout leaves the stored token as an empty string, and both the settings screen
        // finishing and login opening follow from the confirm.
        assertEquals("", AccountUtils.getToken());
    }
}
