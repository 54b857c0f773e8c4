/*
 * One view per feed slot. load is the gated entry point, while loadAd starts a request at once.
 * lastLoad is per view, but interval lives in the companion and is shared by every instance.
 * Before setInterval is called the interval is 0, so only the resumed flag gates loading.
 */
package com.belrobex.renren.v2.widget.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.belrobex.renren.ui.App
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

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
        // With a 30000 ms interval, a call 10000 ms after the last load is skipped. lastLoad
        // starts at 0, so the first call passes.
        if (!resumed || System.currentTimeMillis() - lastLoad < interval) return
        loadAd()
    }

    fun loadAd() {
        loadAd(App.feedAdId)
    }

    fun loadAd(adId: String) {
        // The time is stamped when the request is sent, not when it succeeds, so a failed request
        // still starts the wait.
        lastLoad = System.currentTimeMillis()
        val slot = AdSlot.Builder().setCodeId(adId)
            .setExpressViewAcceptedSize(App.screenWidth / resources.displayMetrics.density, 0f).build()
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            // An error clears the container, so an older ad is removed too.
            override fun onError(code: Int, message: String) = removeAllViews()

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                removeAllViews()
                // Only the first returned ad is shown, replacing whatever was in the frame.
                addView(ads[0].expressAdView)
                ads[0].render()
            }
        })
    }

    companion object {
        private var interval = 0L

        @JvmStatic
        fun setInterval(millis: Long) {
            interval = millis
        }
    }
}
