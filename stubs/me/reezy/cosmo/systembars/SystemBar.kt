// Stand-in for SystemBars (me.reezy.cosmo.systembars, not served by any registry here): one system
// bar (status or navigation) of an activity's window.
package me.reezy.cosmo.systembars

import android.view.Window
import androidx.core.view.WindowCompat

class SystemBar internal constructor(private val window: Window, private val isStatusBar: Boolean) {

    /** Lets the content draw under the bar (true) or keeps it beside the bar (false). */
    fun overlay(overlay: Boolean): SystemBar {
        WindowCompat.setDecorFitsSystemWindows(window, !overlay)
        return this
    }

    /** The bar's background colour (0: transparent). */
    fun color(color: Int): SystemBar {
        if (isStatusBar) window.statusBarColor = color else window.navigationBarColor = color
        return this
    }
}
