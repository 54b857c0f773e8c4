/*
 * Drives MovieDetailActivity through open, which starts it with a movie holding only an id, so
 * every detail shown comes from the backend. The tests check episode and source switching against
 * the play-history record at index 0 of HistoryRecordManager, and the speed picker's effect on
 * playback position. They also cover danmaku loading and sending, collecting, casting through
 * DLNACastManager, and sharing. danmaku reads the DanmakuView's private player and its items list
 * by reflection. castToTheRendererFound is shared by both casting tests.
 */
package com.belrobex.renren.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.cast.dlna.dmc.DLNACastManager;
import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.v2.manager.HistoryRecordManager;
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp;
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean;
import com.belrobex.renren.v2.ui.video.MovieDetailActivity;
import com.google.gson.JsonElement;
import com.kuaishou.akdanmaku.data.DanmakuItemData;
import com.kuaishou.akdanmaku.ui.DanmakuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class V2PlayerTest {

    /**
     * The activity is started from the application context and then taken from run.activity after
     * settling.
     */
    private MovieDetailActivity open(AppRun run, String id) throws Exception {
        VodHomeResp.Movie movie = new VodHomeResp.Movie();
        movie.setId(id);
        MovieDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), movie);
        run.settle();
        return (MovieDetailActivity) run.activity;
    }

    private static String text(MovieDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the danmaku items the player holds. */
    private static List<String> danmaku(MovieDetailActivity a) throws Exception {
        DanmakuView view = a.findViewById(R.id.sv_danmaku);
        // Reflection reaches the private player field and its items list, whose entries are
        // DanmakuItemData. If either field were renamed, getDeclaredField would throw
        // NoSuchFieldException.
        Field player = DanmakuView.class.getDeclaredField("player");
        player.setAccessible(true);
        Object p = player.get(view);
        Field items = p.getClass().getDeclaredField("items");
        items.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Object item : (List<?>) items.get(p)) out.add(((DanmakuItemData) item).getContent());
        return out;
    }

    @Test
    public void openingAMovieShowsItsDetailsAndPlaysTheChosenEpisodeAndSource() throws Exception {
        AppRun run = new AppRun();
        MovieDetailActivity a = open(run, "m1");
        List<String> texts = run.texts();
        assertTrue(texts.contains("流浪星球"));
        assertTrue(texts.contains("线路一") && texts.contains("线路二") && texts.contains("第3集"));
        assertTrue(texts.contains("星际旅人"));
        // Playback starts on open, and the first episode is written to history as 第1集.
        assertTrue(a.binding.videoPlayer.isPlaying());
        assertEquals("第1集", HistoryRecordManager.INSTANCE.getPlayHistoryLiveData().getValue().get(0).getEpisode().getName());

        // Picking episode position 1 rewrites the m1 history record to 第2集.
        a.binding.movieEpisodeList.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.settle();
        PlayHistoryBean record = HistoryRecordManager.INSTANCE.getPlayHistoryLiveData().getValue().get(0);
        assertEquals("m1", record.getId());
        assertEquals("第2集", record.getEpisode().getName());

        // Switching to source position 1 changes the record's source name but keeps 第2集; the
        // second source lists two episodes.
        a.binding.movieSourceList.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.settle();
        assertEquals(2, a.binding.movieEpisodeList.getAdapter().getItemCount());
        record = HistoryRecordManager.INSTANCE.getPlayHistoryLiveData().getValue().get(0);
        assertEquals("线路二", record.getEpisode().getPlaySourceName());
        assertEquals("第2集", record.getEpisode().getName());
    }

    @Test
    public void aPickedSpeedGoesToThePlayer() throws Exception {
        AppRun run = new AppRun();
        MovieDetailActivity a = open(run, "m1");
        a.findViewById(R.id.tv_speed).performClick();
        run.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = V2Run.list(dialog.getWindow().getDecorView());
        // The speed dialog lists seven speeds, and position 5 is 2.0X.
        assertEquals(7, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        run.settle();
        assertEquals("2.0X", text(a, R.id.tv_speed));
        long before = a.binding.videoPlayer.getCurrentPosition();
        // 200 ms of main-looper time must advance playback by at least 300 ms, a rate above 1.5.
        // At 2.0X the gain is about 400 ms, so this shows the player runs at the picked rate.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(a.binding.videoPlayer.getCurrentPosition() - before >= 300);
    }

    @Test
    public void danmakuIsLoadedAndASentOneIsStoredAndShown() throws Exception {
        AppRun run = new AppRun();
        MovieDetailActivity a = open(run, "m1");
        // The fixture holds two danmaku for this movie. Sending one closes the dialog, adds its
        // text to the player and grows v2Barrage from 2 to 3.
        assertTrue(danmaku(a).contains("开头好燃") && danmaku(a).contains("前排"));

        a.binding.llDanmaku.performClick();
        run.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("好看");
        dialog.findViewById(R.id.tv_send).performClick();
        run.settle();
        assertFalse(dialog.isShowing());
        assertTrue(danmaku(a).contains("好看"));
        assertEquals(3, run.backend.list("v2Barrage").size());

        // ivDanmaku toggles the danmaku display, and after the click it reads not selected.
        a.binding.ivDanmaku.performClick();
        assertFalse(a.binding.ivDanmaku.isSelected());
    }

    @Test
    public void anEmptyDanmakuIsNotSent() throws Exception {
        AppRun run = new AppRun();
        MovieDetailActivity a = open(run, "m1");
        a.binding.llDanmaku.performClick();
        run.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // An empty send is refused. The dialog stays open and v2Barrage keeps its 2 entries.
        dialog.findViewById(R.id.tv_send).performClick();
        run.settle();
        assertTrue(dialog.isShowing());
        assertEquals(2, run.backend.list("v2Barrage").size());
    }

    @Test
    public void collectingAMovieNeedsALoginAndStoresItForTheUser() throws Exception {
        AppRun run = new AppRun();
        MovieDetailActivity a = open(run, "m1");
        // Logged out, the label stays 收藏, the login page opens, and v2Collect still has only its
        // single token key.
        a.binding.llLike.performClick();
        run.settle();
        assertEquals("收藏", text(a, R.id.tv_like));
        assertTrue(V2Run.shown(run) instanceof com.belrobex.renren.v2.ui.login.LoginFragment);
        assertEquals(1, run.backend.state.getAsJsonObject("v2Collect").size());

        run = new AppRun();
        // The token is written before open, so the page starts as logged in. After the click the
        // label reads 已收藏, and m1 appears in the t-1 array.
        PreferencesUtil.putValue("Token", "t-1");
        a = open(run, "m1");
        assertEquals("收藏", text(a, R.id.tv_like));
        a.binding.llLike.performClick();
        run.settle();
        assertEquals("已收藏", text(a, R.id.tv_like));
        boolean found = false;
        for (JsonElement id : run.backend.state.getAsJsonObject("v2Collect").getAsJsonArray("t-1")) {
            found |= id.getAsString().equals("m1");
        }
        assertTrue(found);
    }

    @Test
    public void castingHandsTheEpisodeToTheRendererFound() throws Exception {
        AppRun run = new AppRun();
        MovieDetailActivity a = open(run, "m1");
        // Source and episode are switched before casting. The renderer must then get 第2集's play
        // URL from the second source, and the page title.
        a.binding.movieSourceList.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.settle();
        a.binding.movieEpisodeList.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.settle();
        android.app.Dialog dialog = castToTheRendererFound(run, a);
        assertEquals("投屏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        PlayHistoryBean record = HistoryRecordManager.INSTANCE.getPlayHistoryLiveData().getValue().get(0);
        assertEquals("第2集", record.getEpisode().getName());
        assertEquals(record.getEpisode().getPlayUrl(), DLNACastManager.INSTANCE.getRendererUri());
        assertEquals(text(a, R.id.tv_title), DLNACastManager.INSTANCE.getRendererTitle());
    }

    @Test
    public void castingAnEpisodeWithNoAddressIsRefused() throws Exception {
        AppRun run = new AppRun();
        // The playUrl is removed from the first episode of the first source of the first movie,
        // which is what opens by default. Casting then fails with a toast, and the dialog stays
        // open.
        run.backend.list("v2Movies").get(0).getAsJsonObject().getAsJsonArray("playSourceList").get(0).getAsJsonObject()
                .getAsJsonArray("episodeList").get(0).getAsJsonObject().remove("playUrl");
        MovieDetailActivity a = open(run, "m1");
        android.app.Dialog dialog = castToTheRendererFound(run, a);
        assertEquals("投屏失败：地址为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    private static android.app.Dialog castToTheRendererFound(AppRun run, MovieDetailActivity a) throws Exception {
        // The cast dialog lists the renderers found. One whose name contains Renderer must be
        // present, and the row holding the name view is tapped, not the text view itself.
        a.findViewById(R.id.tv_cast).performClick();
        run.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_name)).getText().toString().contains("Renderer"));
        ((android.view.View) dialog.findViewById(R.id.tv_name).getParent()).performClick();
        run.settle();
        return dialog;
    }

    @Test
    public void shareOpensTheUrlFromTheServer() throws Exception {
        AppRun run = new AppRun();
        MovieDetailActivity a = open(run, "m1");
        // The share button shows a confirm dialog. Confirming it starts an ACTION_VIEW intent with
        // the server's share address.
        a.binding.llShare.performClick();
        run.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://share.example/renren", sent.getDataString());
    }
}
