// Stand-in for the short-drama SDK (not served by any registry here): InnerManager (the SDK's holder of the
// application context given to DJXSdk.init).
package com.bytedance.sdk.djx.utils;

import android.content.Context;

public final class InnerManager {
    private static volatile Context context;

    private InnerManager() {
    }

    public static Context getContext() {
        return context;
    }

    /** Set by DJXSdk.init. */
    public static void setContext(Context appContext) {
        context = appContext;
    }
}
