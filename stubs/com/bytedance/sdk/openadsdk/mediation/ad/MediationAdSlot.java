// Stand-in for the Pangle ad SDK's MediationAdSlot (com.bytedance.sdk.openadsdk.mediation.ad, not
// served): mediation settings of a request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {

    public static final class Builder {
        /**
         * The setters here drop their value and build() gives a bare slot; the SDK's builder keeps
         * the settings.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
