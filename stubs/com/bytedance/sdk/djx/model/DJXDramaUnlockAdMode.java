// Stand-in for the short-drama SDK (not served by any registry here): DJXDramaUnlockAdMode.
// MODE_COMMON: the SDK shows its own ad (here: none, the unlock succeeds at once);
// MODE_SPECIFIC: the app shows the ad through IDJXDramaUnlockListener.showCustomAd.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON,
    MODE_SPECIFIC
}
