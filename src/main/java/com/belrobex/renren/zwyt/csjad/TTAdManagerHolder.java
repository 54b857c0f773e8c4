/*
 * Static wrapper over the ad SDK. init configures it with the app id and name from string
 * resources, start launches it and logs the outcome, and get returns the SDK's ad manager, from
 * which the ad loaders create their ad natives.
 */
package com.belrobex.renren.zwyt.csjad;

import android.content.Context;
import android.util.Log;

import com.belrobex.renren.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises and starts the ad SDK, and hands out its ad manager.
 */
public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(context.getString(R.string.csj_app_id))
                .appName(context.getString(R.string.app_name))
                .build());
    }

    public static void start(Context context) {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i("TTAdManagerHolder", "ad SDK started");
            }

            @Override
            public void fail(int code, String msg) {
                // A failed start is only logged with its code and message; nothing retries it.
                Log.e("TTAdManagerHolder", "ad SDK start failed: " + code + " " + msg);
            }
        });
    }
}
