// Stand-in for the Kuaishou ad SDK's KsScene (com.kwad.sdk.api, not served): an ad request.
package com.kwad.sdk.api;

public final class KsScene {

    private final long posId;
    private final int adNum;

    private KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int count) {
            adNum = count;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
