package com.belrobex.renren.zwyt.csjad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belrobex.renren.ui.App;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * Loads the ads a screen places in its own views: the feed slot inside dialogs and list rows, and
 * a reward video.
 */
public class CsjModule {
    private final Activity activity;

    public CsjModule(Activity activity) {
        this.activity = activity;
    }

    /** The dialogs' ad slot, 280 dp wide as the sign-in and red-packet dialogs are. */
    public void loadAd(View container, String label) {
        loadFeedAd(container, 280);
    }

    /** Loads a feed ad of the given width in dp from the feed slot and puts its view into container. */
    public void loadFeedAd(View container, int widthDp) {
        AdSlot slot = new AdSlot.Builder().setCodeId(App.feedAdId).setExpressViewAcceptedSize(widthDp, 0).build();
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                ((ViewGroup) container).removeAllViews();
                ((ViewGroup) container).addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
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
