// Stand-in for the GDT ad SDK's UnifiedBannerView (com.qq.e.ads.banner2, not served): a FrameLayout
// whose load fills it with the placeholder ad, or answers "no ad" for an empty code id.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import adsdk.PlaceholderAd;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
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
            removeAllViews();
            new PlaceholderAd(this, listener::onADClicked, listener::onADClosed).onShown(listener::onADExposure);
            listener.onADReceive();
        });
    }

    public void destroy() {
    }
}
