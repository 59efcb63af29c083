// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (com.qq.e.ads.interstitial2, not served): a load
// with a code id receives an ad that shows as a full-screen placeholder; an empty code id gets "no ad".
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import adsdk.PlaceholderAd;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * The listener is dropped in this stub; the GDT SDK calls it before it starts an app download.
     */
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        PlaceholderAd.MAIN.post(() -> {
            if (AdError.noPosId(posId)) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * Shows the same full-screen placeholder as showFullScreenAD, while the GDT SDK's show() gives
     * a half-screen interstitial.
     */
    public void show() {
        showFullScreenAD(activity);
    }

    /** Closing the placeholder counts as the video played to its end. */
    public void showFullScreenAD(Activity activity) {
        PlaceholderAd.showFullScreen(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) mediaListener.onVideoStart();
        }, listener::onADClicked, () -> {
            if (mediaListener != null) mediaListener.onVideoComplete();
            listener.onADClosed();
        });
    }

    public void destroy() {
    }
}
