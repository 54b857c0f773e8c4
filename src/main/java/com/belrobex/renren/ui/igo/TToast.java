/*
 * Shows messages through one shared Toast built from the application context and held only by a
 * soft reference, so memory pressure can reclaim it. A call with a context builds a new Toast; a
 * null context reuses the last one, and with none left the message goes to the log.
 */
package com.belrobex.renren.ui.igo;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

/**
 * 单例弹窗
 */
public final class TToast {
    private static SoftReference<Toast> toastRef;

    private static Toast getToast(Context context) {
        if (context == null) {
            if (toastRef != null) {
                return toastRef.get();
            }
            return null;
        }
        toastRef = new SoftReference<>(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT));
        return toastRef.get();
    }

    /**
     * 显示短时Toast，context 为空时复用上一次的 Toast
     */
    public static void show(Context context, String msg) {
        showWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null msg into the text "null" instead of failing.
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }
}
