// Stand-in for the Pangle ad SDK's TTAdConfig (com.bytedance.sdk.openadsdk, not served): the init settings.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private TTAdConfig() {}

    public static final class Builder {
        /**
         * All these setters ignore their value, unlike the SDK's, whose settings init applies.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
