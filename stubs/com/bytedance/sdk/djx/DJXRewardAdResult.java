// Stand-in for the short-drama SDK (not served by any registry here): DJXRewardAdResult, the outcome of an ad the app showed.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    final boolean verify;
    final Map<String, Object> extra;

    public DJXRewardAdResult(boolean verify, Map<String, Object> extra) {
        this.verify = verify;
        this.extra = extra;
    }
}
