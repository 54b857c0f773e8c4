// Stand-in for the short-drama SDK (not served by any registry here): IDJXPrivacyController.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {

    public boolean isTeenagerMode() {
        return false;
    }
}
