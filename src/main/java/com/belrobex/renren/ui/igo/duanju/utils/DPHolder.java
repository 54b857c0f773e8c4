/*
 * Runs initInternal and catches any Exception it throws, printing the stack trace instead of
 * rethrowing.
 */
package com.belrobex.renren.ui.igo.duanju.utils;

import android.app.Application;

public class DPHolder {

    public static void init(Application application) {
        try {
            initInternal(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void initInternal(Application application) {
    }
}
