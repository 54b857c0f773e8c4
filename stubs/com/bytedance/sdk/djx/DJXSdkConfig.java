// Stand-in for the short-drama SDK (not served by any registry here): DJXSdkConfig and its Builder.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private final boolean debug;
    private final boolean newUser;
    private IDJXPrivacyController privacyController;

    private DJXSdkConfig(Builder b) {
        debug = b.debug;
        newUser = b.newUser;
    }

    public void setPrivacyController(IDJXPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public static class Builder {
        private boolean debug;
        private boolean newUser;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder newUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }
}
