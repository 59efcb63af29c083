// Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk, not served). Ad services are
// not rebuilt: init and start succeed; a load with a code id gives placeholder ads, without one it fails.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adsdk.PlaceholderAd;

import static adsdk.PlaceholderAd.MAIN;

public final class TTAdSdk {

    /** The SDK's code for a request that no ad fills. */
    static final int NO_AD = 20001;

    private TTAdSdk() {}

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Always true and initialises nothing, unlike the SDK; context and config are ignored.
     */
    public static boolean init(Context context, TTAdConfig config) {
        return true;
    }

    public static void start(Callback callback) {
        // Success is posted to the main looper and fail is never called, so start never reports an
        // error, unlike the SDK.
        MAIN.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        // Each createAdNative gives a new AdNative over that context, which makes placeholder ads
        // locally instead of requesting them from the SDK's servers.
        return AdNative::new;
    }

    /** Every load answers on the main looper: an error for an empty code id, else the ad loaded (and cached). */
    private static final class AdNative implements TTAdNative {

        private final Context context;

        AdNative(Context context) {
            this.context = context;
        }

        private static boolean noCodeId(AdSlot slot) {
            return slot.getCodeId() == null || slot.getCodeId().isEmpty();
        }

        private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
            MAIN.post(() -> {
                if (noCodeId(slot)) {
                    listener.onError(NO_AD, "no ad: empty code id");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) ads.add(new ExpressAd(context));
                listener.onNativeExpressAdLoad(ads);
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadExpress(slot, listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadExpress(slot, listener);
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
            loadExpress(slot, listener);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            MAIN.post(() -> {
                if (noCodeId(slot)) {
                    listener.onError(NO_AD, "no ad: empty code id");
                    return;
                }
                FullScreenAd ad = new FullScreenAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            MAIN.post(() -> {
                if (noCodeId(slot)) {
                    listener.onError(NO_AD, "no ad: empty code id");
                    return;
                }
                RewardAd ad = new RewardAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            // The timeout is ignored: the answer is posted at once, and a splash load never fails
            // for time, unlike the SDK.
            MAIN.post(() -> {
                if (noCodeId(slot)) {
                    listener.onSplashLoadFail(new CSJAdError("no ad: empty code id"));
                    return;
                }
                SplashAd ad = new SplashAd(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            });
        }
    }

    /** A banner, feed or draw ad; its close control is the dislike path. */
    private static final class ExpressAd implements TTNativeExpressAd {

        /** Opens a page on click, not a download. */
        private static final int INTERACTION_TYPE_BROWSER = 2;

        private final Context context;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislikeCallback;
        private TTDislikeDialogAbstract dislikeDialog;
        private View view;

        ExpressAd(Context context) {
            this.context = context;
        }

        /**
         * The carousel interval is ignored here.
         */
        @Override
        public void setSlideIntervalTime(int millis) {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            View v = getExpressAdView();
            MAIN.post(() -> listener.onRenderSuccess(v, v.getWidth(), v.getHeight()));
        }

        /**
         * Frees nothing here, unlike the SDK's destroy.
         */
        @Override
        public void destroy() {
        }

        @Override
        public int getInteractionType() {
            return INTERACTION_TYPE_BROWSER;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public DislikeInfo getDislikeInfo() {
            // Always an empty reason list, where the SDK gives the dislike reasons for the ad.
            return Collections::emptyList;
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
            dislikeDialog = dialog;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislikeCallback = callback;
        }

        private void dislike() {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            } else if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "Not interested", false);
            }
        }

        @Override
        public View getExpressAdView() {
            if (view == null) {
                view = new PlaceholderAd(context, () -> listener.onAdClicked(view, INTERACTION_TYPE_BROWSER), this::dislike)
                        .onShown(() -> listener.onAdShow(view, INTERACTION_TYPE_BROWSER)).view;
            }
            return view;
        }
    }

    /** Shown as a full-screen placeholder; closing it counts as the video played to its end. */
    private static final class FullScreenAd implements TTFullScreenVideoAd {

        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            // No video plays; closing the placeholder reports the video complete, which the SDK
            // does only once it has played to its end.
            PlaceholderAd.showFullScreen(activity, () -> listener.onAdShow(), () -> listener.onAdVideoBarClick(), () -> {
                listener.onVideoComplete();
                listener.onAdClose();
            });
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
            showFullScreenVideoAd(activity);
        }
    }

    /** Shown as a full-screen placeholder; closing it counts as watched: complete, reward verified, closed. */
    private static final class RewardAd implements TTRewardVideoAd {

        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            PlaceholderAd.showFullScreen(activity, () -> listener.onAdShow(), () -> listener.onAdVideoBarClick(), () -> {
                listener.onVideoComplete();
                // The reward is always verified on close, however soon that comes, unlike the SDK.
                listener.onRewardVerify(true, 1, "reward", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            });
        }
    }

    /** Its view is the placeholder; "Close" is the skip (close type 1). */
    private static final class SplashAd implements CSJSplashAd {

        private static final int CLOSE_TYPE_SKIP = 1;

        private final Context context;
        private SplashAdListener listener;
        private View view;

        SplashAd(Context context) {
            this.context = context;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            if (view == null) {
                view = new PlaceholderAd(context, () -> listener.onSplashAdClick(this),
                        () -> listener.onSplashAdClose(this, CLOSE_TYPE_SKIP)).onShown(() -> listener.onSplashAdShow(this)).view;
            }
            return view;
        }
    }
}
