// Stand-in for the GDT ad SDK's SplashAD (com.qq.e.ads.splash, not served): a fetch with a code id loads
// an ad that shows as the placeholder in the given container; an empty code id gets "no ad".
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import adsdk.PlaceholderAd;

public class SplashAD {

    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        PlaceholderAd.MAIN.post(() -> {
            if (AdError.noPosId(posId)) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            // The expiry is fixed at 30 minutes past elapsedRealtime in this stub; the SDK takes
            // it from the fetched ad.
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    /** "Close" is the skip: it dismisses the ad. */
    public void showFullScreenAd(ViewGroup container) {
        // No countdown runs in this stub, so onADTick never comes; the SDK ticks it down and
        // dismisses when time runs out.
        PlaceholderAd ad = new PlaceholderAd(context, listener::onADClicked, listener::onADDismissed);
        container.addView(ad.view, new FrameLayout.LayoutParams(-1, -1));
        ad.onShown(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
