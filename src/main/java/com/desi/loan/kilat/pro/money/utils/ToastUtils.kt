/*
 * Shows short toasts on the application context, so no activity is needed; the resource overload
 * resolves its string and passes it on to the text overload.
 */
package com.desi.loan.kilat.pro.money.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.belrobex.renren.ui.App

/**
 * Short toasts on the application context.
 */
object ToastUtils {
    fun show(@StringRes resId: Int) {
        show(App.getInstance().getString(resId))
    }

    fun show(msg: String?) {
        // Null or empty text shows nothing.
        if (msg.isNullOrEmpty()) return
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }
}
