package com.belrobex.renren.v2.widget.ad

/**
 * The least time between two insert ads (from the ad-time config).
 */
object InsertAdHelper {
    private var interval = 0L
    private var lastShown = 0L

    fun setInterval(millis: Long) {
        interval = millis
    }

    /** Whether an insert ad may show now (none before the config sets an interval). */
    fun canShow(): Boolean = interval > 0 && System.currentTimeMillis() - lastShown >= interval

    fun onShown() {
        lastShown = System.currentTimeMillis()
    }
}
