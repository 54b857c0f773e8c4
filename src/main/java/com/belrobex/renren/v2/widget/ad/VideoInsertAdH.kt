/*
 * Each instance loads one full-screen ad. load is gated by SDK readiness and InsertAdHelper's
 * interval, and onAdShow records the time there so later loads wait a full interval. A load
 * already in flight shows its ad on arrival unless destroy has run or the activity is finishing.
 */
package com.belrobex.renren.v2.widget.ad

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.desi.loan.kilat.pro.money.utils.XLogUtils

/**
 * An insert (interstitial) ad of slot adId, shown as soon as it loads when the context is an
 * activity; at most one per InsertAdHelper interval.
 */
class VideoInsertAdH(private val context: Context, private val adId: String) {

    private var destroyed = false

    fun load(scene: String) {
        if (!TTAdSdk.isSdkReady() || !InsertAdHelper.canShow()) return
        val activity = context as? Activity ?: return
        // The scene is passed to the ad request as its ext value.
        val slot = AdSlot.Builder().setCodeId(adId).setExt(scene).build()
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                XLogUtils.error("insert ad $adId: $code $message")
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                // The ad is dropped if the page went away while it was loading.
                if (destroyed || activity.isFinishing) return
                ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        // The interval is counted from the actual show, not from the request.
                        InsertAdHelper.onShown()
                    }

                    override fun onAdVideoBarClick() {}
                    override fun onAdClose() {}
                    override fun onVideoComplete() {}
                    override fun onSkippedVideo() {}
                })
                ad.showFullScreenVideoAd(activity)
            }

            override fun onFullScreenVideoCached() {}
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {}
        })
    }

    /** Stops a pending load from showing. */
    fun destroy(force: Boolean) {
        // Only sets the flag; the force argument does not change what happens.
        destroyed = true
    }
}
