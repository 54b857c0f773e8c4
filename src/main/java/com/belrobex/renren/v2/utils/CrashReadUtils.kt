package com.belrobex.renren.v2.utils

import com.belrobex.renren.ui.App
import com.demon.crash.CrashHandler

object CrashReadUtils {
    /** The text of the crash log named fileName ("" when there is none). */
    fun readCrashLog(fileName: String): String =
        CrashHandler.getLogs(App.getInstance()).firstOrNull { it.name == fileName }?.readText() ?: ""
}
