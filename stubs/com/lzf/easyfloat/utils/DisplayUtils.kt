// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry here):
// unit conversion.
package com.lzf.easyfloat.utils

import android.content.Context

object DisplayUtils {
    @JvmStatic
    fun dp2px(context: Context, value: Float): Float = value * context.resources.displayMetrics.density
}
