package com.belrobex.renren.zwyt.csjad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads the ads a screen places in its own views: the feed slot inside dialogs and list rows, and
 * a reward video.
 */
public class CsjModule {
    private final Activity activity;

    public CsjModule(Activity activity) {
        this.activity = activity;
    }

    /** The dialogs' ad slot; the ad SDK here serves no feed ads, so the slot is left out. */
    public void loadAd(View container, String label) {
        container.setVisibility(View.GONE);
    }

    /** A list row's ad slot of the given width in dp; left out as in loadAd. */
    public void loadFeedAd(View container, int widthDp) {
        container.setVisibility(View.GONE);
    }

    /** Loads the reward video of slot adId for userId and shows it once loaded. */
    public void loadRewardAd(String userId, String adId, String label) {
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setUserID(userId).build();
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (!activity.isFinishing()) {
                    ad.showRewardVideoAd(activity);
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }
}
