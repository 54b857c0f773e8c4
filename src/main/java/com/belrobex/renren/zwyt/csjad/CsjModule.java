package com.belrobex.renren.zwyt.csjad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Loads the ad of a dialog or list into its container. The ad SDK in use offers no feed or banner
 * ads: the container stays as it is.
 */
public class CsjModule {
    private final Activity activity;

    public CsjModule(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(View container, String tag) {
        Log.d("CsjModule", "no feed ad for " + tag);
    }
}
