/*
 * Static helpers: the screen's width and height in pixels from the context's display metrics, and
 * detaching a view from its parent.
 */
package com.belrobex.renren.zwyt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and view helpers.
 */
public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void removeFromParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
