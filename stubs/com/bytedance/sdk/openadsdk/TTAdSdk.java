// Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk, not served). Ad services are
// not rebuilt: init and start succeed, and every load answers "no ad" on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /** The SDK's code for a request that no ad fills. */
    static final int NO_AD = 20001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TTAdSdk() {}

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig config) {
        return true;
    }

    public static void start(Callback callback) {
        MAIN.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return context -> new NoAdNative();
    }

    private static final class NoAdNative implements TTAdNative {

        private static String noAd(AdSlot slot) {
            return "no ad for code id " + slot.getCodeId();
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, noAd(slot)));
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, noAd(slot)));
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, noAd(slot)));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, noAd(slot)));
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, noAd(slot)));
        }

        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            MAIN.post(() -> listener.onSplashLoadFail(new CSJAdError(noAd(slot))));
        }
    }
}
