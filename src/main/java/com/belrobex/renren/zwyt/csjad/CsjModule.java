package com.belrobex.renren.zwyt.csjad;

import android.app.Activity;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.belrobex.renren.ui.App;
import com.belrobex.renren.zwyt.EventEmit;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * Loads the ads a screen places in its own views: the feed slot inside dialogs and list rows, and
 * a reward video whose outcome is posted under the asking screen's label.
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
                container.setVisibility(View.VISIBLE);
                ((ViewGroup) container).removeAllViews();
                ((ViewGroup) container).addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }

    /**
     * Loads the reward video of slot adId for userId and shows it once loaded. Under label it posts
     * "广告播放完成" with the ecpm and the reward's takuData once a rewarded video closes, "激励报错"
     * when none loads, or "广告关闭" when the video closes unrewarded.
     */
    public void loadRewardAd(String userId, String adId, String label) {
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setUserID(userId).build();
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ArrayMap<String, Object> result = new ArrayMap<>();
                result.put("msg", "激励报错");
                new EventEmit().emit(label, result);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    private final ArrayMap<String, Object> taku = new ArrayMap<>();

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        ArrayMap<String, Object> result = new ArrayMap<>();
                        result.put("msg", "广告关闭");
                        if (taku.containsKey("trans_id")) {
                            result.put("msg", "广告播放完成");
                            MediationAdEcpmInfo ecpm = ad.getMediationManager().getShowEcpm();
                            taku.put("adsource_id", ecpm.getSlotId());
                            taku.put("placement_id", adId);
                            taku.put("user_id", userId);
                            result.put("ecpm", ecpm.getEcpm());
                            result.put("takuData", new Gson().toJson(taku));
                        }
                        new EventEmit().emit(label, result);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        taku.put("reward_amount", rewardAmount);
                        taku.put("reward_name", rewardName);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        if (isRewardValid) {
                            taku.put("trans_id", extraInfo.getString("transId"));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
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
