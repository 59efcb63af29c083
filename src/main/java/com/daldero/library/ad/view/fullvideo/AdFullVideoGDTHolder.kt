/*
 * Loads a GDT unified interstitial ad in full-screen mode and shows it as soon as it is received,
 * passing exposure, click, close, video-complete and failure events to AdCallbacks tagged with the
 * content's adLogId. loadAd builds the ad with its event listener, attaches a media listener, and
 * only then starts the load. Display is driven by onADReceive, so callers never call a separate
 * show method. onDestroyX releases the ad when the owning lifecycle is destroyed.
 */
package com.daldero.library.ad.view.fullvideo

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.DownloadConfirm

internal class AdFullVideoGDTHolder(
    context: Activity,
    private val contentData: AdContentData,
    private var callbacks: AdCallbacks,
) : BaseAdHolder(context) {
    /**
     * Kept as a field so the listener callbacks and onDestroyX can reach the ad; it stays null
     * until loadAd runs.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null

    fun loadAd() {
        interstitialAd = UnifiedInterstitialAD(context, contentData.adCodeId, object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                // The download confirmation listener is attached only when the global flag is on,
                // and before showing, so that it applies to this display.
                if (AdManagerHolder.isShowDownloadHint) {
                    interstitialAd?.setDownloadConfirmListener(DownloadConfirm.LISTENER)
                }
                // Shows right on receipt instead of waiting for onVideoCached, which is left
                // empty.
                interstitialAd?.showFullScreenAD(context)
            }

            override fun onVideoCached() {
            }

            override fun onNoAD(adError: AdError) {
                callbacks.onFail(contentData.adLogId, adError.errorMsg, adError.errorCode)

            }

            override fun onADOpened() {
            }

            override fun onADExposure() {
                callbacks.onAdShow(contentData.adLogId)
            }

            override fun onADClicked() {
                callbacks.onClick(contentData.adLogId)

            }

            override fun onADLeftApplication() {
            }

            override fun onADClosed() {
                callbacks.onClose()
            }

            override fun onRenderSuccess() {
            }

            // No SDK error object is available here, so the library's own null-ad message and code
            // are reported instead.
            override fun onRenderFail() {
                callbacks.onFail(contentData.adLogId, context.getString(R.string.lib_ad_error_null), AdErrorCode.nullAdCode())
            }

        }).apply {
            // Registered inside apply, before loadFullScreenAD runs, so video events are captured
            // from the start.
            setMediaListener(object : UnifiedInterstitialMediaListener {
                override fun onVideoInit() {
                    Log.d("print", "onVideoInit")
                }

                override fun onVideoLoading() {
                    Log.d("print", "onVideoLoading")
                }

                override fun onVideoReady(duration: Long) {
                }

                override fun onVideoStart() {
                }

                override fun onVideoPause() {
                }

                override fun onVideoComplete() {
                    callbacks.onVideoComplete()
                }

                override fun onVideoError(adError: AdError) {
                    callbacks.onFail(contentData.adLogId, adError.errorMsg, adError.errorCode)
                }

                override fun onVideoPageOpen() {
                }

                override fun onVideoPageClose() {
                }
            })
        }
        // The load starts only after both listeners are wired.
        interstitialAd?.loadFullScreenAD()
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        // Releases the SDK ad after the base class teardown; safe-call covers the case where
        // loadAd never ran.
        interstitialAd?.destroy()
    }
}
