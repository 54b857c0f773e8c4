// Stand-in for the ad SDK (not served by any registry here): MediationBaseManager, the mediation side of a loaded ad.
// Plain: the shown eCPM is a fixed "0" from the "pangle" network for the ad's slot.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(String slotId) {
        showEcpm = new MediationAdEcpmInfo("pangle", slotId, "0");
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
    }
}
