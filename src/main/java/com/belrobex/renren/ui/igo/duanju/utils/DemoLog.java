/*
 * Writes debug log lines tagged with a fixed prefix, an underscore and the given tag; a null
 * message is logged as empty.
 */
package com.belrobex.renren.ui.igo.duanju.utils;

import android.util.Log;

public class DemoLog {
    public static void logMessage(String message) {
        logWithTag("穿山甲DEMO", message);
    }

    public static void logWithTag(String tag, String message) {
        Log.d("穿山甲DEMO" + "_" + tag, "" + (message == null ? "" : message));
    }
}
