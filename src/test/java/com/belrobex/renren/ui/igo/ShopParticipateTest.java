/*
 * Tests the participation screens. These are the status-2 tab of MyParticipate1Activity, the
 * details it opens, the address pick for a won draw, and MyParticipateDetailsActivity started on
 * its own intent. Each test writes a token to preferences before starting an activity through
 * AppRun, then waits on view state filled from the backend. The list test switches the token
 * midway to check that an account without records gets an empty list.
 */
package com.belrobex.renren.ui.igo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.MyParticipate1Activity;
import com.belrobex.renren.ui.igo.main_my.activity.MyParticipateDetailsActivity;
import com.belrobex.renren.ui.igo.main_my.activity.ParticipateDetailsActivity;
import com.belrobex.renren.ui.igo.main_my.fragment.MyParticipateFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopParticipateTest {

    /** The "待中奖" tab lists the user's status-2 records; a tap opens their details. */
    @Test
    public void listOpensDetails() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        run.start(new Intent(RuntimeEnvironment.getApplication(), MyParticipate1Activity.class));
        run.settle();
        // The tab is taken as the first fragment of the activity; the cast fails if another
        // fragment is registered before it.
        MyParticipateFragment1 tab = (MyParticipateFragment1) ((FragmentActivity) run.activity).getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = tab.getView().findViewById(R.id.rvContentList);
        // User t-1 is expected to have exactly one status-2 record, so seeding a second one for
        // that user breaks this wait.
        run.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The click target is the row's clContent view, not the item view itself.
        run.row(rv, 0).findViewById(R.id.clContent).performClick();
        run.settle();

        assertEquals(ParticipateDetailsActivity.class, run.activity.getClass());
        // The row click passes the record id p2 to the details screen in the intent extra "id".
        assertEquals("p2", run.activity.getIntent().getStringExtra("id"));
        run.waitFor(() -> run.texts().contains("蓝牙耳机"));
        // The round line reads "round 1 (of 2 rounds)", built from the record's round number and
        // round count.
        assertTrue(run.texts().contains("活动轮次：第1（共 2 轮）"));

        // another user has no participations
        PreferencesUtil.putValue("Token", "t-2");
        run.start(new Intent(RuntimeEnvironment.getApplication(), MyParticipate1Activity.class));
        MyParticipateFragment1 empty = (MyParticipateFragment1) ((FragmentActivity) run.activity).getSupportFragmentManager().getFragments().get(0);
        // The count is read right after start, with no settle or wait, so the adapter must already
        // be attached when start returns, or getAdapter() is null and this line throws.
        assertEquals(0, ((RecyclerView) empty.getView().findViewById(R.id.rvContentList)).getAdapter().getItemCount());
    }

    /** A won draw gets the delivery address picked from the address list. */
    @Test
    public void aWonDrawGetsThePickedAddress() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        ParticipateDetailsActivity details = (ParticipateDetailsActivity) run.start(
                new Intent(RuntimeEnvironment.getApplication(), ParticipateDetailsActivity.class).putExtra("id", "p3"));
        // clDizhiNo turning visible marks the loaded state in which record p3 can still take an
        // address.
        run.waitFor(() -> details.binding.clDizhiNo.getVisibility() == View.VISIBLE);
        details.binding.clDizhiNo.performClick();
        run.settle();
        // After settle the address picker is the current activity, so its rows are found on it.
        Activity picker = run.activity;
        run.row(picker.findViewById(R.id.rv_content), 0).findViewById(R.id.cl_content).performClick();
        // Robolectric does not deliver the picker's result back by itself, so the result code and
        // intent set by the row tap are handed to details by hand.
        shadowOf(details).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The expected text is the street followed directly by province, city and district, with
        // no separator.
        run.waitFor(() -> "建国路 1 号北京市北京市朝阳区".equals(details.binding.tvPsdzAddress.getText().toString()));
    }

    /** My participation details, started by their own intent, show the record. */
    @Test
    public void myDetailsShowTheRecord() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        run.start(new Intent(RuntimeEnvironment.getApplication(), MyParticipateDetailsActivity.class).putExtra("id", "p2"));
        // The same record p2 as in the list test is shown here with its title and its issue
        // number.
        run.waitFor(() -> run.texts().contains("蓝牙耳机") && run.texts().contains("第50期"));
    }
}
