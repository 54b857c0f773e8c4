/*
 * Watches a shown full-screen video ad. Closing it emits "IGO广告" through EventEmit with the same
 * msg map the fragment sends when no ad is cached, so both paths continue the same way. Show, bar
 * click, skip and completion only log.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.util.ArrayMap;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.belrobex.renren.zwyt.EventEmit;

class MainRenWuFragment$12 implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @Override
    public void onAdClose() {
        Log.d("插屏", "InterstitialFull onAdClose");
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("msg", "初始化成功");
        new EventEmit().emit("IGO广告", arrayMap);
    }

    @Override
    public void onAdShow() {
        Log.d("插屏", "InterstitialFull onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("插屏", "InterstitialFull onAdVideoBarClick");
    }

    @Override
    public void onSkippedVideo() {
        Log.d("插屏", "InterstitialFull onSkippedVideo");
    }

    @Override
    public void onVideoComplete() {
        Log.d("插屏", "InterstitialFull onVideoComplete");
    }
}
