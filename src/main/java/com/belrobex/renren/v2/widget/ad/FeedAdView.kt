package com.belrobex.renren.v2.widget.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.belrobex.renren.ui.App

/**
 * The container of a feed ad. A load is skipped while the page is not resumed or when the last
 * load is more recent than the interval (from the ad-time config).
 */
class FeedAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var resumed = true
    private var lastLoad = 0L

    fun setIsResume(resume: Boolean) {
        resumed = resume
    }

    fun load() {
        if (!resumed || System.currentTimeMillis() - lastLoad < interval) return
        loadAd()
    }

    fun loadAd() {
        loadAd(App.feedAdId)
    }

    fun loadAd(adId: String) {
        lastLoad = System.currentTimeMillis()
        // The ad SDK in use offers no feed ads: the container stays empty.
        removeAllViews()
    }

    companion object {
        private var interval = 0L

        @JvmStatic
        fun setInterval(millis: Long) {
            interval = millis
        }
    }
}
