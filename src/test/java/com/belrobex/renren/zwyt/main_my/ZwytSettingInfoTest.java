package com.belrobex.renren.zwyt.main_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.ui.igo.main_my.activity.WebViewActivity;
import com.belrobex.renren.zwyt.main_my.activity.SettingInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZwytSettingInfoTest {
    @Test
    public void privacyRowOpensTheAgreementPage() throws Exception {
        AppRun run = new AppRun();
        SettingInfoActivity page = (SettingInfoActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), SettingInfoActivity.class));
        page.binding.clContent3.performClick();
        run.settle();
        assertTrue(run.activity instanceof WebViewActivity);
        assertEquals("隐私协议", run.activity.getIntent().getStringExtra("title"));
    }
}
