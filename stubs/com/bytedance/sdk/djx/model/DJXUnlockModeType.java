// Stand-in for the short-drama SDK (not served by any registry here): DJXUnlockModeType.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT
}
