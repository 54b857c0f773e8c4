package com.desi.loan.kilat.pro.money.net

import android.widget.Toast
import com.belrobex.renren.ui.App
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import java.io.IOException

/**
 * Tells the user of a failed request: a network failure as such, anything else with its message.
 */
object ExceptionUtil {
    fun handle(e: Throwable) {
        XLogUtils.error("handle: $e")
        val msg = if (e is IOException) "网络异常，请稍后重试" else (e.message ?: e.toString())
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }
}
