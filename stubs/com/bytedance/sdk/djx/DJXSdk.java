// Stand-in for the short-drama SDK (not served by any registry here): DJXSdk, the SDK entry point.
// init keeps the application context (InnerManager.getContext()); start reads the drama data
// (djx-dramas.json on the class path) and reports on the main looper; it fails without init.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.utils.InnerManager;

public final class DJXSdk {

    public interface StartListener {
        void onStartComplete(boolean success, String message, DJXError error);
    }

    private static volatile boolean initialized;
    private static volatile boolean started;
    private static final IDJXService SERVICE = new DramaService();
    private static final IDJXWidgetFactory FACTORY = new DramaWidgetFactory();

    private DJXSdk() {
    }

    public static void init(Context context, String configName, DJXSdkConfig config) {
        Context app = context.getApplicationContext();
        InnerManager.setContext(app != null ? app : context);
        initialized = true;
    }

    public static void start(final StartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DJXError error = null;
                if (!initialized) {
                    error = new DJXError(-1, "DJXSdk.init was not called");
                } else {
                    try {
                        DramaStore.get();
                        started = true;
                    } catch (RuntimeException e) {
                        error = new DJXError(-2, "drama data unreadable: " + e.getMessage());
                    }
                }
                if (listener != null) {
                    listener.onStartComplete(started, started ? "success" : error.msg, error);
                }
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }
}
