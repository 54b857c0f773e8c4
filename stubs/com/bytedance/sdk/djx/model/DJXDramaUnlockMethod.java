// Stand-in for the short-drama SDK (not served by any registry here): DJXDramaUnlockMethod.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
