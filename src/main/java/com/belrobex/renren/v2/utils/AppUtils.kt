/*
 * Two Android helpers: reading this app's version code, and opening a URL with any app that
 * handles ACTION_VIEW.
 */
package com.belrobex.renren.v2.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat

object AppUtils {
    /** This app's version code. */
    fun versionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    /** Opens url in the browser. */
    fun launch(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // NEW_TASK lets a non-activity context start the activity. When no app can handle the
            // URL, only a stack trace is printed and the user sees nothing.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
