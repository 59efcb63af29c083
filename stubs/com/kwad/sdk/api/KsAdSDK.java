// Stand-in for the Kuaishou ad SDK's entry point (com.kwad.sdk.api, not served). Ad services are not
// rebuilt: init succeeds, and every load answers "no ad" on the main looper.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class KsAdSDK {

    /** The SDK's code for a request that no ad fills. */
    private static final int NO_AD = 40003;

    private KsAdSDK() {}

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return new NoAdLoadManager();
    }

    private static final class NoAdLoadManager implements KsLoadManager {

        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, "no ad for pos id " + scene.getPosId()));
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, "no ad for pos id " + scene.getPosId()));
        }
    }
}
