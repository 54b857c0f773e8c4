// Stand-in for the ad SDK (not served by any registry here): TTRewardVideoAd, a loaded reward video.
// Plain: showing it plays nothing; the listener gets onAdShow, onVideoComplete, onRewardVerify and
// onRewardArrived (rewarded) and onAdClose, in that order, posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private RewardAdInteractionListener listener;
    /** The viewer's part (the host's, as a run or test plays it): true skips the next video shown. */
    public static volatile boolean viewerSkipsNext;

    TTRewardVideoAd(String slotId) {
        mediationManager = new MediationBaseManager(slotId);
        mediaExtraInfo.put("transId", UUID.randomUUID().toString());
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final Handler main = new Handler(Looper.getMainLooper());
        final RewardAdInteractionListener l = listener;
        if (l == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
            }
        });
        if (viewerSkipsNext) {
            viewerSkipsNext = false;
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onSkippedVideo();
                    l.onAdClose();
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onVideoComplete();
                l.onRewardVerify(true, 1, "", 0, "");
                Bundle extra = new Bundle();
                extra.putString("transId", (String) mediaExtraInfo.get("transId"));
                l.onRewardArrived(true, 0, extra);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onAdClose();
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }
}
