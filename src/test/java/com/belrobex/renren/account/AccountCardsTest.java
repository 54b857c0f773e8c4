/*
 * Robolectric tests of the card and coupon list screen, covering its first load, its three type
 * tabs, and its search box with the clear button. Each test stores a token and starts the screen.
 * It then waits on item counts and visible texts, because the loads that follow a tab tap or a
 * typed search finish on later looper passes.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.RedEnvelopeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountCardsTest {
    @Test
    public void theCardListShowsItsCouponsAndSearches() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        RedEnvelopeActivity cards = (RedEnvelopeActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeActivity.class));
        // Right after the start the list holds two cards, and one of them shows 3000.
        assertEquals(2, cards.binding.rvContent.getAdapter().getItemCount());
        assertTrue(run.texts().contains("3000"));
        // each tab shows its whole label, and the tabs leave the rest of the screen to the list
        for (int i = 0; i < 3; i++) {
            // A line count of 1 means the tab's label did not wrap.
            assertEquals(1, ((TextView) cards.binding.rvTitle.getChildAt(i).findViewById(R.id.tv_name)).getLineCount());
        }
        assertTrue(cards.binding.rvContent.getHeight() > 2 * cards.binding.rvTitle.getHeight());
        // Typing alone starts the search; no button is pressed before the wait.
        cards.binding.ed1.setText("积分");
        // a search lists the user's cards of the screen's type (2, used) and counts each type
        run.waitFor(() -> cards.binding.rvContent.getAdapter().getItemCount() == 1 && run.texts().contains("1000"));
        // Each tab label carries its type's count for the search: 2 unused, 1 used and 1 expired.
        assertTrue(run.texts().containsAll(java.util.List.of("未使用 2", "已使用 1", "已过期 1")));
        assertEquals(View.VISIBLE, cards.binding.ivClean.getVisibility());
        // The clear icon empties the box, and with the box empty the search icon is visible again.
        cards.binding.ivClean.performClick();
        run.settle();
        assertEquals("", cards.binding.ed1.getText().toString());
        assertEquals(View.VISIBLE, cards.binding.ivSearch.getVisibility());
    }

    @Test
    public void aSearchListsOnlyTheCardsThatMatchIt() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        RedEnvelopeActivity cards = (RedEnvelopeActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeActivity.class));
        // Tapping tab 0 reloads the list with its two cards before the search narrows it down.
        run.row(cards.binding.rvTitle, 0).findViewById(R.id.cl_content).performClick();
        run.waitFor(() -> cards.binding.rvContent.getAdapter().getItemCount() == 2);
        cards.binding.ed1.setText("3000");
        // The wait needs both the count of 1 and the text 3000, so it cannot pass on a list that
        // is still being refilled.
        run.waitFor(() -> cards.binding.rvContent.getAdapter().getItemCount() == 1 && run.texts().contains("3000"));
        assertTrue(!run.texts().contains("2000"));
    }

    @Test
    public void aTabListsTheCardsOfItsType() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        RedEnvelopeActivity cards = (RedEnvelopeActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeActivity.class));
        // Tab 2 lists a single card, which shows 500.
        run.row(cards.binding.rvTitle, 2).findViewById(R.id.cl_content).performClick();
        run.waitFor(() -> cards.binding.rvContent.getAdapter().getItemCount() == 1 && run.texts().contains("500"));
    }
}
