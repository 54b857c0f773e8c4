package com.belrobex.renren.zwyt.csjad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The ad loader the lists and dialogs use for their in-line ad slots.
 */
public class CsjModule {
    private final Activity activity;

    public CsjModule(Activity activity) {
        this.activity = activity;
    }

    /** An in-line feed ad of the given width (dp) in container; the ad SDK here serves no feed ads, so the slot stays empty. */
    public void loadFeedAd(ViewGroup container, int widthDp) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
