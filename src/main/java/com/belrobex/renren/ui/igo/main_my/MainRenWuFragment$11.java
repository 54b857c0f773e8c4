/*
 * Receives the result of a full-screen video ad load and keeps it in the fragment's static cache.
 * A loaded ad replaces the cached one. An error clears the cache to null, so a later show falls
 * back to emitting the ad event. The two cached-video callbacks only log.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class MainRenWuFragment$11 implements TTAdNative.FullScreenVideoAdListener {

    @Override
    public void onError(int n, String s) {
        Log.d("插屏", "InterstitialFull onError code = " + n + " msg = " + s);
        // Clearing to null rather than keeping an older ad makes showVideoAd take its no-ad
        // branch.
        MainRenWuFragment.setCachedVideoAd(null);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
        Log.d("插屏", "InterstitialFull onFullScreenVideoLoaded");
        MainRenWuFragment.setCachedVideoAd(tTFullScreenVideoAd);
    }

    @Override
    public void onFullScreenVideoCached() {
        Log.d("插屏", "InterstitialFull onFullScreenVideoCached");
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
        Log.d("插屏", "InterstitialFull onFullScreenVideoCached");
    }
}
