// Stand-in for the short-drama SDK (not served by any registry here): IDJXDramaUnlockListener, the app's part of the
// unlock flow: the player calls unlockFlowStart when a locked episode is reached, showCustomAd when
// the app is to show the ad (MODE_SPECIFIC), and unlockFlowEnd when the flow ends (status null on
// success).
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(DJXRewardAdResult result);

        void onError();
    }

    /** Why an unlock flow ended without unlocking (these constants are the stand-in's own). */
    enum UnlockErrorStatus {
        USER_CANCEL,
        AD_ERROR,
        REWARD_NOT_VERIFIED
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> extraMap);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> extraMap);
}
