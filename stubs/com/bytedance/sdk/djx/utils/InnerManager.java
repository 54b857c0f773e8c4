// Stand-in for the short-drama SDK (not served by any registry here): InnerManager (the SDK's holder of the
// application context given to DJXSdk.init; before that, the running application, so a screen that
// reads it can start on its own).
package com.bytedance.sdk.djx.utils;

import android.content.Context;

public final class InnerManager {
    private static volatile Context context;

    private InnerManager() {
    }

    public static Context getContext() {
        if (context == null) {
            try {
                return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }

    /** Set by DJXSdk.init. */
    public static void setContext(Context appContext) {
        context = appContext;
    }
}
