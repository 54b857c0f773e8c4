// Stand-in for the ad SDK (not served by any registry here): TTNativeExpressAd, a loaded feed (express) ad.
// Plain: its express view is a blank View the width of its parent and 100 dp high; render() paints
// it one solid grey.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View expressView;

    TTNativeExpressAd(Context context) {
        expressView = new View(context);
        expressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (100 * context.getResources().getDisplayMetrics().density)));
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void render() {
        expressView.setBackgroundColor(Color.LTGRAY);
    }
}
