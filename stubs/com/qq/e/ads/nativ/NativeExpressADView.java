// Stand-in for the GDT ad SDK's NativeExpressADView (com.qq.e.ads.nativ, not served): a FrameLayout that
// render() fills with the placeholder ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import adsdk.PlaceholderAd;

public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        if (getChildCount() == 0) {
            new PlaceholderAd(this, () -> listener.onADClicked(this), () -> listener.onADClosed(this))
                    .onShown(() -> listener.onADExposure(this));
        }
        PlaceholderAd.MAIN.post(() -> listener.onRenderSuccess(this));
    }

    /**
     * This does nothing in this stub; the SDK's destroy releases the ad view's resources.
     */
    public void destroy() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
