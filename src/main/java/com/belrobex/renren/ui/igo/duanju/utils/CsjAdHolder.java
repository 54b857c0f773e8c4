package com.belrobex.renren.ui.igo.duanju.utils;

import android.content.Context;

import com.belrobex.renren.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Makes sure the ad SDK is started (the drama SDK needs it first), then calls back.
 */
public class CsjAdHolder {
    public static void init(String appId, Context context, TTAdSdk.Callback callback) {
        if (TTAdSdk.isSdkReady()) {
            callback.success();
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId == null || appId.isEmpty() ? context.getString(R.string.csj_app_id) : appId)
                .appName(context.getString(R.string.app_name))
                .build());
        TTAdSdk.start(callback);
    }
}
