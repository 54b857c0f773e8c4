// Stand-in for SystemBars (me.reezy.cosmo.systembars, not served by any registry here): the status
// bar and the navigation bar of an activity (Java: UtilityKt.getStatusBar / getNavigationBar).
package me.reezy.cosmo.systembars

import android.app.Activity

val Activity.statusBar: SystemBar
    get() = SystemBar(window, true)

val Activity.navigationBar: SystemBar
    get() = SystemBar(window, false)
