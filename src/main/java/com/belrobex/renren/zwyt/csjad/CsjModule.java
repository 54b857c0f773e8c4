package com.belrobex.renren.zwyt.csjad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * The ad loader the lists and dialogs use for their in-line ad slots. The ad SDK in use offers no
 * feed or banner ads, so a slot stays empty.
 */
public class CsjModule {
    private final Activity activity;

    public CsjModule(Activity activity) {
        this.activity = activity;
    }

    /** The ad of a dialog, into its container. */
    public void loadAd(View container, String tag) {
        Log.d("CsjModule", "no feed ad for " + tag);
    }

    /** An in-line feed ad of the given width (dp) in container: the slot is hidden. */
    public void loadFeedAd(ViewGroup container, int widthDp) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
