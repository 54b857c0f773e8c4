/*
 * Tests of two profile screens. In SettingInfoActivity, the privacy row and the service row open
 * WebViewActivity: the first is recognised by its title extra and the second by the HTML it loads.
 * A nickname saved in UserInfoEditProveActivity, reached from MyInfoActivity's cl2 row, must
 * appear when MyInfoActivity is started again.
 */
package com.belrobex.renren.zwyt.main_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.UserInfoEditProveActivity;
import com.belrobex.renren.ui.igo.main_my.activity.WebViewActivity;
import com.belrobex.renren.zwyt.main_my.activity.MyInfoActivity;
import com.belrobex.renren.zwyt.main_my.activity.SettingInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZwytSettingInfoTest {
    @Test
    public void privacyAndServicesRowsOpenTheirAgreementPages() throws Exception {
        AppRun run = new AppRun();
        SettingInfoActivity page = (SettingInfoActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), SettingInfoActivity.class));
        page.binding.clContent3.performClick();
        run.settle();
        assertTrue(run.activity instanceof WebViewActivity);
        assertEquals("隐私协议", run.activity.getIntent().getStringExtra("title"));
        // The second click goes to the settings screen's binding even though a web page is now on
        // top. performClick calls the listener directly, so the screen behind can still start
        // another page.
        page.binding.clContent4.performClick();
        run.settle();
        WebViewActivity services = (WebViewActivity) run.activity;
        run.waitFor(() -> services.binding.tvHtml.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(services.binding.tvHtml).getLastLoadDataWithBaseURL().data.contains("平台服务协议"));
    }

    @Test
    public void anEditedNicknameShowsOnMyInfo() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class);
        ((MyInfoActivity) run.start(intent)).binding.cl2.performClick();
        run.settle();
        UserInfoEditProveActivity edit = (UserInfoEditProveActivity) run.activity;
        edit.binding.edNikeName.setText("阿明");
        // The save control is the title bar's right text view. Waiting for isFinishing confirms
        // that the edit screen closed after saving.
        edit.binding.ttvTitle.getmRightTextView().performClick();
        run.waitFor(edit::isFinishing);
        // A fresh MyInfoActivity has to get the new name from outside the old screen, so the check
        // shows the edit was stored.
        assertEquals("阿明", ((MyInfoActivity) run.start(intent)).binding.tvUserName.getText().toString());
    }
}
