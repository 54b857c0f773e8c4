/*
 * Converts dp to px using the system display density. The Int results are rounded half up, and the
 * Float results are left unrounded. Every Int-returning form goes through the dp property.
 */
package com.belrobex.renren.v2.ext

import android.content.res.Resources
import android.view.View

private val density: Float get() = Resources.getSystem().displayMetrics.density

/** dp to px. */
val Int.dp: Int get() = (this * density + 0.5f).toInt()

fun Int.dp(): Int = dp

fun Int.dp2px(): Int = dp

fun Int.dpToPx(): Float = this * density

fun Float.dpToPx(): Float = this * density

fun Int.dpToPxInt(): Int = dp

fun dpToPx(dp: Int): Int = dp.dp

/** Enables or disables the view, dimmed while disabled. */
fun View.enable(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}
