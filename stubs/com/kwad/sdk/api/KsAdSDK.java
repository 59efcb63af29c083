// Stand-in for the Kuaishou ad SDK's entry point (com.kwad.sdk.api, not served). Ad services are not
// rebuilt: init succeeds; a load with a pos id gives placeholder ads on the main looper, pos id 0 fails,
// a negative pos id (a test's own) loads a splash with no ad object.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import adsdk.PlaceholderAd;

import static adsdk.PlaceholderAd.MAIN;

public final class KsAdSDK {

    /** The SDK's code for a request that no ad fills. */
    private static final int NO_AD = 40003;

    private KsAdSDK() {}

    public static boolean init(Context context, SdkConfig config) {
        // The context and config are ignored here, whereas the SDK starts up from the config's app
        // id.
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return new LoadManager();
    }

    private static final class LoadManager implements KsLoadManager {

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            MAIN.post(() -> {
                if (scene.getPosId() <= 0) {
                    listener.onError(NO_AD, "no ad: no pos id");
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.getAdNum(); i++) ads.add(new FeedAd());
                listener.onFeedAdLoad(ads);
            });
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            MAIN.post(() -> {
                if (scene.getPosId() < 0) {
                    listener.onSplashScreenAdLoad(null);
                    return;
                }
                if (scene.getPosId() <= 0) {
                    listener.onError(NO_AD, "no ad: no pos id");
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad((context, l) -> new PlaceholderAd(context, l::onAdClicked, l::onSkippedAd)
                        .onShown(l::onAdShowStart).view);
            });
        }
    }

    /** Its view is the placeholder; "Close" is the dislike. */
    private static final class FeedAd implements KsFeedAd {

        private AdInteractionListener listener;
        private View view;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getFeedView(Context context) {
            if (view == null) {
                view = new PlaceholderAd(context, () -> listener.onAdClicked(), () -> listener.onDislikeClicked())
                        .onShown(() -> listener.onAdShow()).view;
            }
            return view;
        }
    }
}
