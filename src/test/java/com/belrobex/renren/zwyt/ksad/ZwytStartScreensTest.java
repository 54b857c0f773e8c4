/*
 * Checks that PreLoadActivity writes timing lines into its log view. After the first load the log
 * starts with the layout timing, and tapping refresh rewrites it so that it starts with the load
 * timing and contains the total.
 */
package com.belrobex.renren.zwyt.ksad;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.yjz.PreLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZwytStartScreensTest {
    @Test
    public void preloadedDataIsShownAndRefreshLoadsAgain() throws Exception {
        AppRun run = new AppRun();
        PreLoadActivity page = (PreLoadActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), PreLoadActivity.class));
        TextView log = page.findViewById(R.id.log);
        run.waitFor(() -> log.getText().toString().contains("load data cost time:"));
        assertTrue(log.getText().toString().startsWith("init layout cost time:"));
        page.findViewById(R.id.refresh).performClick();
        run.waitFor(() -> log.getText().toString().contains("total cost time:"));
        // startsWith on the new text shows that refresh replaced the log rather than appending to
        // the first run's lines, which began with the layout timing.
        assertTrue(log.getText().toString().startsWith("load data cost time:"));
    }
}
