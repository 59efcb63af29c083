// Stand-in for the GDT ad SDK's RewardVideoAD (com.qq.e.ads.rewardvideo, not served): a load with a code
// id gives an ad that shows as a full-screen placeholder; an empty code id gets "no ad".
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import adsdk.PlaceholderAd;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The listener is ignored in this stub; in the SDK it is asked before an ad starts an app
     * download.
     */
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        PlaceholderAd.MAIN.post(() -> {
            if (AdError.noPosId(posId)) {
                listener.onError(AdError.noAd());
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Closing the placeholder counts as watched: video complete, reward, closed. */
    public void showAD(Activity activity) {
        PlaceholderAd.showFullScreen(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }
}
