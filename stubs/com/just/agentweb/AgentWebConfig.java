// Stand-in for AgentWeb (com.just.agentweb, not served by any registry here):
// the global web settings helper; clearDiskCache drops the WebView disk cache.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void clearDiskCache(Context context) {
        if (context == null) {
            return;
        }
        new WebView(context.getApplicationContext()).clearCache(true);
    }
}
