// Stand-in for the ad SDK (not served by any registry here): TTAdLoadType.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
