// Stand-in for the Kuaishou ad SDK's KsLoadManager (com.kwad.sdk.api, not served): the ad loads and
// their listeners.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {

    void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
