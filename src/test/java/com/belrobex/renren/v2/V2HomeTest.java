package com.belrobex.renren.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.v2.manager.HistoryRecordManager;
import com.belrobex.renren.v2.ui.home.PlayHistoryFragment;
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean;
import com.belrobex.renren.v2.ui.search.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class V2HomeTest {

    @Test
    public void searchListsTheMoviesWhoseNameHoldsTheKeyword() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, SearchFragment.class);
        ((EditText) run.activity.findViewById(R.id.et_search)).setText("星");
        run.activity.findViewById(R.id.tv_search).performClick();
        run.settle();
        assertTrue(run.texts().contains("星际旅人"));
        assertTrue(run.texts().contains("流浪星球"));
        assertFalse(run.texts().contains("长安夜话"));
    }

    @Test
    public void searchWithoutAKeywordAsksForOne() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, SearchFragment.class);
        run.activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入影片名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playHistoryListsWhatWasWatchedAndDeletesARecord() throws Exception {
        AppRun run = new AppRun();
        PlayHistoryBean bean = new PlayHistoryBean();
        bean.setId("m2");
        bean.setVodName("星际旅人");
        bean.setTotalTime("01:30:00");
        HistoryRecordManager.INSTANCE.addRecord(bean);
        V2Run.open(run, PlayHistoryFragment.class);
        assertTrue(run.texts().contains("星际旅人"));
        run.activity.findViewById(R.id.btnDelete).performClick();
        run.settle();
        assertFalse(run.texts().contains("星际旅人"));
        assertEquals(0, HistoryRecordManager.INSTANCE.historyCount());
    }
}
