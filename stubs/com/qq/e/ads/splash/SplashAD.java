// Stand-in for the GDT ad SDK's SplashAD (com.qq.e.ads.splash, not served): its fetch answers "no ad" on
// the main looper, so there is never an ad to show.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noAd(posId)));
    }

    public void showFullScreenAd(ViewGroup container) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
