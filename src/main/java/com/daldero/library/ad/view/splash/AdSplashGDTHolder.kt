/*
 * Loads a full-screen splash ad through the com.qq.e SplashAD SDK and relays its events to the
 * caller's AdCallbacks, tagging shows, clicks and failures with data.adLogId. showSplashAd builds
 * the listener, creates the SplashAD and only fetches it; the listener shows the ad into
 * mFrameLayout once loading completes. The splashAd field is shared by showSplashAd, the listener
 * and onDestroyX.
 */
package com.daldero.library.ad.view.splash

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.DownloadConfirm

// 开屏广告
class AdSplashGDTHolder(context: Activity, private val data: AdContentData, private val mFrameLayout: FrameLayout, private var adCallbacks: AdCallbacks) : BaseAdHolder(context) {

    /**
     * Null before showSplashAd and after onDestroyX; the listener reads it with ?., so a load
     * finishing after destroy shows nothing.
     */
    private var splashAd: SplashAD? = null

    fun showSplashAd() {
        val splashListener = object : SplashADListener {
            override fun onADDismissed() {
                adCallbacks.onClose()
            }

            override fun onNoAD(error: AdError) {
                // The only failure path; the SDK's message and code are passed through unchanged.
                adCallbacks.onFail(data.adLogId, error.errorMsg, error.errorCode)
            }

            override fun onADPresent() {}

            override fun onADClicked() {
                adCallbacks.onClick(data.adLogId)
            }

            override fun onADTick(millisUntilFinished: Long) {}

            // Exposure, not onADPresent, is what the caller sees as a show.
            override fun onADExposure() {
                adCallbacks.onAdShow(data.adLogId)
            }

            override fun onADLoaded(expireTimestamp: Long) {
                // The download confirmation listener is attached before showFullScreenAd, and only
                // when the shared AdManagerHolder flag is on.
                if (AdManagerHolder.isShowDownloadHint) {
                    splashAd?.setDownloadConfirmListener(DownloadConfirm.LISTENER)
                }
                splashAd?.showFullScreenAd(mFrameLayout)
            }
        }
        // The ad shows once onADLoaded reports it; failure arrives via onNoAD and closing via
        // onADDismissed.
        splashAd = SplashAD(context, data.adCodeId, splashListener)
        // Fetch only; showing is left to onADLoaded.
        splashAd?.fetchFullScreenAdOnly()
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        splashAd?.let {
            splashAd = null
        }
    }
}
