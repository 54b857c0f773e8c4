// Stand-in for the short-drama SDK (not served by any registry here): DJXDramaUnlockInfo, the app's answer to an unlock flow.
// lockSet episodes are unlocked from the locked one; cancelUnlock ends the flow without unlocking.
// extraFlag and extraText (false and "" at every call site) are kept but not acted on.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    private final long dramaId;
    private final int lockSet;
    private final DJXDramaUnlockMethod method;
    private final boolean extraFlag;
    private final String extraText;
    private final boolean cancelUnlock;
    private final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean extraFlag,
                              String extraText, boolean cancelUnlock, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.extraFlag = extraFlag;
        this.extraText = extraText;
        this.cancelUnlock = cancelUnlock;
        this.modeType = modeType;
    }

    public int getLockSet() {
        return lockSet;
    }

    public boolean isCancelUnlock() {
        return cancelUnlock;
    }
}
