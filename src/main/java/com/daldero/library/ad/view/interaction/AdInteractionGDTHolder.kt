/*
 * Loads a GDT unified interstitial ad and shows it as a regular popup interstitial through show(),
 * not in full-screen mode, as soon as it is received. Exposure, click, close and failure events go
 * to AdCallbacks with the content's adLogId. Unlike the full-video holder, no media listener is
 * attached, so no video-complete event is forwarded. onDestroyX destroys the ad with the
 * lifecycle.
 */
package com.daldero.library.ad.view.interaction

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.DownloadConfirm

internal class AdInteractionGDTHolder(
    context: Activity,
    val contentData: AdContentData,
    var callbacks: AdCallbacks,
) : BaseAdHolder(context) {
    private var interstitialAd: UnifiedInterstitialAD? = null

    fun loadAd(){
        interstitialAd = UnifiedInterstitialAD(context, contentData.adCodeId, object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                // Download confirmation is set only when the global flag is on, and before show()
                // so it covers this display.
                if (AdManagerHolder.isShowDownloadHint) {
                    interstitialAd?.setDownloadConfirmListener(DownloadConfirm.LISTENER)
                }
                interstitialAd?.show()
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

            // Rendering failure carries no SDK error, so a library string and code are reported.
            override fun onRenderFail() {
                callbacks.onFail(contentData.adLogId, context.getString(R.string.lib_ad_error_null), AdErrorCode.nullAdCode())
            }

        })
        // Loading is started only after the listener is registered in the constructor call above.
        interstitialAd?.loadAD()

    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        interstitialAd?.destroy()
    }
}
