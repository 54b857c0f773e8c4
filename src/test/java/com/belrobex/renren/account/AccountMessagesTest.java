/*
 * Opens the message list and then the promotion list for a logged-in user, one after the other on
 * the same AppRun, and waits on each screen for a known entry from the backend data.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.MessageListActivity;
import com.belrobex.renren.ui.igo.main_my.activity.PromotionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountMessagesTest {
    @Test
    public void messagesAndPromotionsAreListedFromTheServer() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        run.start(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        // Waiting on a text from the server's list shows that the request returned and the adapter
        // bound its rows.
        run.waitFor(() -> run.texts().contains("恭喜您兑换成功"));
        run.start(new Intent(RuntimeEnvironment.getApplication(), PromotionListActivity.class));
        run.waitFor(() -> run.texts().contains("小红"));
    }
}
