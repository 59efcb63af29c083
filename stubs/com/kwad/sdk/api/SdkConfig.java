// Stand-in for the Kuaishou ad SDK's SdkConfig (com.kwad.sdk.api, not served): the init settings.
package com.kwad.sdk.api;

public final class SdkConfig {

    private SdkConfig() {}

    public static final class Builder {
        /**
         * All four setters drop their arguments and build() returns an empty config, unlike the
         * SDK's builder, which keeps them.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
