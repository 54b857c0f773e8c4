package com.belrobex.renren.ui.igo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
        MyParticipateFragment1 tab = (MyParticipateFragment1) ((FragmentActivity) run.activity).getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = tab.getView().findViewById(R.id.rvContentList);
        run.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        run.row(rv, 0).findViewById(R.id.clContent).performClick();
        run.settle();

        assertEquals(ParticipateDetailsActivity.class, run.activity.getClass());
        assertEquals("p2", run.activity.getIntent().getStringExtra("id"));
        run.waitFor(() -> run.texts().contains("蓝牙耳机"));
    }

    /** My participation details, started by their own intent, show the record. */
    @Test
    public void myDetailsShowTheRecord() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        run.start(new Intent(RuntimeEnvironment.getApplication(), MyParticipateDetailsActivity.class).putExtra("id", "p2"));
        run.waitFor(() -> run.texts().contains("蓝牙耳机") && run.texts().contains("第50期"));
    }
}
