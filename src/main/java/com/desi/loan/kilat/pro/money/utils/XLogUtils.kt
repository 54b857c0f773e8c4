/*
 * Writes messages to the Android log under the single tag XLog, one method per priority: verbose,
 * debug, info and error.
 */
package com.desi.loan.kilat.pro.money.utils

import android.util.Log

/**
 * The app's log, under one tag.
 */
object XLogUtils {
    private const val TAG = "XLog"

    fun log(msg: String) {
        Log.v(TAG, msg)
    }

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
