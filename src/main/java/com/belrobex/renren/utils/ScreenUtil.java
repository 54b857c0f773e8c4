package com.belrobex.renren.utils;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class ScreenUtil {
    /** dp to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
