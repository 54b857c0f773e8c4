/*
 * Covers the v2 home, search and play-history pages and the fragment container activity. Each page
 * is opened through V2Run.open on an AppRun whose backend serves the movie, category and version
 * fixtures. Tests read rendered text through run.texts or V2Run.texts and find views by text or
 * id. They then check the UI and, for the update download and play history, the file and manager
 * state the app writes. When the served version is newer, opening the home page shows an update
 * dialog, so the version tests inspect ShadowDialog right after opening.
 */
package com.belrobex.renren.v2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrobex.renren.v2.ui.home.HomeCategoryFragment;
import com.belrobex.renren.v2.ui.home.HomeFragment;
import com.belrobex.renren.v2.widget.ad.InsertAdHelper;
import org.robolectric.shadows.ShadowDialog;
import java.util.List;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.v2.manager.HistoryRecordManager;
import com.belrobex.renren.v2.ui.home.PlayHistoryFragment;
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean;
import com.belrobex.renren.v2.ui.search.SearchFragment;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class V2HomeTest {

    @Test
    public void homeShowsTheBannerAndCategoryRowsAndATagFiltersACategory() throws Exception {
        AppRun run = new AppRun();
        Fragment home = V2Run.open(run, HomeFragment.class);
        List<String> texts = run.texts();
        // The top-level texts include the tab titles, the banner and category titles, and the more
        // link.
        assertTrue(texts.containsAll(List.of("推荐", "电影", "电视剧", "流浪星球", "长安夜话", "更多")));

        Fragment category = null;
        // The home page hosts several category child fragments. The one showing a year filter and
        // the fixture title 深海迷踪 is the category under test; if several matched, the loop would
        // keep the last.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeCategoryFragment && V2Run.texts(f.requireView()).contains("全部年份")
                    && V2Run.texts(f.requireView()).contains("深海迷踪")) category = f;
        }
        // Tapping the region tag reloads that category. Two titles remain, and a title not
        // matching the tag drops out.
        V2Run.withText(category.requireView(), "美国").performClick();
        run.settle();
        List<String> listed = V2Run.texts(category.requireView());
        assertTrue(listed.contains("星际旅人") && listed.contains("深海迷踪"));
        assertFalse(listed.contains("流浪星球"));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, HomeFragment.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否下载更新？", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The download takes time, so the test waits until an outgoing intent is recorded. The
        // intent's type is the package-archive MIME type, which hands the file to the installer.
        run.waitFor(() -> !run.outside.isEmpty());
        assertEquals("application/vnd.android.package-archive", run.outside.get(0).getType());
        // The APK is located by the last path segment of the intent's data URI inside
        // WhaleStorage's directory. Its bytes must equal the fixture file the backend served.
        java.io.File apk = new java.io.File(WhaleStorage.INSTANCE.getWhaleDir(), run.outside.get(0).getData().getLastPathSegment());
        assertArrayEquals(backend.BackendServer.class.getResourceAsStream("/backend/files/renren-2.apk").readAllBytes(), java.nio.file.Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        AppRun run = new AppRun();
        // Setting the served version to 1 makes it equal to the running app's, so opening home
        // shows no dialog at all.
        run.backend.state.getAsJsonObject("v2Version").addProperty("version", 1);
        V2Run.open(run, HomeFragment.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAdTimeConfigLetsAnInsertAdShowOncePerInterval() throws Exception {
        AppRun run = new AppRun();
        V2Run.open(run, HomeFragment.class);
        // ivRecord triggers an insert ad. Under the fixture's ad-time interval, canShow reports
        // false right after one has shown.
        run.activity.findViewById(R.id.ivRecord).performClick();
        run.settle();
        assertFalse(InsertAdHelper.INSTANCE.canShow());
    }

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
        // The record is added through the manager before the page opens, so the list shows it on
        // first load. Deleting must clear it from both the page and the manager's count.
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

    @Test
    public void aRecreatedPageKeepsOneCopyOfItsFragment() throws Exception {
        new AppRun();
        ActivityController<BaseFmContainerActivity> page = Robolectric.buildActivity(BaseFmContainerActivity.class,
                BaseFmContainerActivity.createIntent(RuntimeEnvironment.getApplication(), SearchFragment.class, null)).setup();
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = page.get().getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof SearchFragment);
    }
}
