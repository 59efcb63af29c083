/*
 * Loads a UnifiedBannerView banner into an optional container and forwards its failure, exposure,
 * close and click events to AdCallbacks, each tagged with the ad's log id. Each loadAd call
 * detaches and destroys the previous banner before building a new one. The inherited ON_DESTROY
 * hook releases whichever banner is current.
 */
package com.daldero.library.ad.view.banner

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.DownloadConfirm

class AdBannerGDTHolder(context: Activity, val data : AdContentData, val mFrameLayout: FrameLayout?, val adCallbacks : AdCallbacks) : com.daldero.library.ad.view.BaseAdHolder(context) {

    private var bannerView: UnifiedBannerView? = null

    fun loadAd(){

        // Remove and release the previous banner before creating a new one
        bannerView?.let {
            mFrameLayout?.removeView(bannerView)
            bannerView?.destroy()
        }
        bannerView = UnifiedBannerView(getContext(), data.adCodeId, object : UnifiedBannerADListener{
            override fun onADReceive() {

                // The download confirmation listener is attached only after an ad arrives, and
                // only when the global hint flag is set.
                if (AdManagerHolder.isShowDownloadHint)
                    bannerView?.setDownloadConfirmListener(DownloadConfirm.LISTENER)

            }
            override fun onNoAD(adError: AdError) {

                adCallbacks.onFail(data.adLogId, adError.errorMsg, adError.errorCode)

            }

            override fun onADExposure() {

                adCallbacks.onAdShow(data.adLogId)

            }

            override fun onADClosed() {

                adCallbacks.onClose()

            }

            override fun onADLeftApplication() {

            }

            override fun onADClicked() {

                adCallbacks.onClick(data.adLogId)

            }
        })

        // With a null container the banner still loads but is never attached to any view.
        mFrameLayout?.addView(bannerView)
        bannerView?.loadAD()
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        // Only the latest banner needs releasing here, because loadAd already destroyed each
        // earlier one when it was replaced.
        bannerView?.destroy()
    }

}
