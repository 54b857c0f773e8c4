package com.belrobex.renren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.belrobex.renren.wx.uikit.Constants;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Does the host's part for the start command and the tests: the backend stand-in on the port the
 * app's setting names, permissions granted as at install, an intent fired, the main looper run
 * until the screen settles, following the activities the app starts; FileDownloader's service is
 * bound as Android binds it.
 */
public final class AppRun {
    public final BackendServer backend;
    public Activity activity;
    /** The activities started and not yet destroyed; a finished one is destroyed, as Android does. */
    private final List<ActivityController<? extends Activity>> live = new ArrayList<>();
    /** The intents the app sent to other apps (an install, a browser), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** FileDownloader's download service, created once as Android creates it on the first bind. */
    private static android.os.IBinder downloads;
    /** Held for the whole test run: one run at a time on this machine owns the backend's port. */
    private static FileLock portLock;

    public AppRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.api_base_url)).getPort();
        if (portLock == null) {
            portLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "renren-backend-" + port + ".lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        }
        backend = BackendServer.start(port);
        // A fresh process: the screens of earlier tests must not hear this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.bytedance.sdk.openadsdk.TTRewardVideoAd.viewerSkipsNext = false;
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (downloads == null) {
            downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download).create().get().onBind(download);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(download.getComponent(), downloads);
    }

    /** The launcher intent, as the home screen fires it. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        return start(new Intent(intent).setClassName(app, name));
    }

    /** Starts the activity the intent names and follows the app until it settles. */
    public Activity start(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        activity = controller.setup().get();
        live.add(controller);
        settle();
        return activity;
    }

    /**
     * Runs the main looper, its clock keeping up with real time, and lets background work finish,
     * until nothing more happens; follows the activities of this app that get started.
     */
    public void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 15000;
        while (System.currentTimeMillis() < deadline) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1200) {
                return;
            }
        }
    }

    /**
     * Runs the main looper for 20 ms of its clock (and of real time, for background threads) and
     * starts the next activity of this app that was asked for, destroys those that finished; says
     * whether anything happened.
     */
    private boolean step() throws Exception {
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && RuntimeEnvironment.getApplication().getPackageName().equals(next.getComponent().getPackageName())) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            activity = controller.setup().get();
            live.add(controller);
            busy = true;
        } else if (next != null) {
            outside.add(next);
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(live)) {
            if (controller.get().isFinishing()) {
                live.remove(controller);
                controller.pause().stop().destroy();
                busy = true;
            }
        }
        return busy;
    }

    /** Does the WeChat app's part: returns resp to the app's entry activity as WeChat's intent. */
    public void wechat(Class<? extends Activity> entry, BaseResp resp) throws Exception {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + Constants.APP_ID;
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
        start(intent);
    }

    /** The row at position of list, once the list has it, laid out on a 1080x1920 screen. */
    public View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The dialog of the type shown last, once one is showing; a screen further back may show its
     * own loading dialog meanwhile, so the latest dialog need not be it.
     */
    public <T extends Dialog> T dialog(Class<T> type) throws Exception {
        waitFor(() -> showing(type) != null);
        return showing(type);
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (background work may be needed first). */
    public void waitFor(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            step();
        }
    }

    /** The texts of the visible text views of the screen, top to bottom. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public void shot(String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
