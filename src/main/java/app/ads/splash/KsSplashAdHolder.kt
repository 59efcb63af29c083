/*
 * Requests a splash-screen ad from the KsAdSDK load manager and puts the loaded ad's view into the
 * given FrameLayout. Every outcome is reported to AdCallbacks, tagged with data.adLogId. Nothing
 * happens until loadAd is called. Its listener either reports a failure or passes the ad to
 * showAd, which builds the view with an interaction listener and swaps it into the frame. Load
 * errors, a null ad and show errors all reach onFail, while a normal end and a skip both reach
 * onClose.
 */
package app.ads.splash

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.R

class KsSplashAdHolder (context: Activity, data: AdContentData, mFrameLayout: FrameLayout, adCallbacks: AdCallbacks) {

    private val activity = context
    private val data = data
    private val frameLayout = mFrameLayout
    private var adCallbacks = adCallbacks


    fun loadAd() {

        // An adCodeId that does not parse as a Long falls back to 0L (for example "abc" becomes
        // 0L), so the request is still sent instead of throwing.
        val scene =  KsScene.Builder(data.adCodeId.toLongOrNull() ?: 0L)
            .build()

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene,
            object : KsLoadManager.SplashScreenAdListener {

                // The reported ad count is ignored; only onSplashScreenAdLoad or onError moves the
                // flow forward.
                override fun onRequestResult(adNumber: Int) {

                }

                override fun onSplashScreenAdLoad(ksSplashScreenAd: KsSplashScreenAd?) {
                    // A null ad is reported through onFail with the no-ad code.
                    if (ksSplashScreenAd == null) {
                        return adCallbacks.onFail(data.adLogId, activity.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
                    }

                    showAd(ksSplashScreenAd)
                }

                override fun onError(code: Int, msg: String) {
                    // SDK load errors pass their code and message through unchanged, unlike the
                    // null-ad case, which uses the library's no-ad code.
                    adCallbacks.onFail(data.adLogId, msg, code)
                }
            })
    }

    private fun showAd(ksSplashScreenAd: KsSplashScreenAd) {
        // Clicks map to onClick and show start to onAdShow; the download-tips dialog events below
        // are ignored.
        val view = ksSplashScreenAd.getView(activity, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
            override fun onAdClicked() {
                adCallbacks.onClick(data.adLogId)
            }

            override fun onAdShowStart() {
                adCallbacks.onAdShow(data.adLogId)
            }

            override fun onAdShowError(code: Int, message: String) {
                adCallbacks.onFail(data.adLogId, message, code)
            }

            // A natural end and a skip both call onClose, so callers cannot tell the two apart.
            override fun onAdShowEnd() {
                adCallbacks.onClose()
            }

            override fun onSkippedAd() {
                adCallbacks.onClose()
            }

            override fun onDownloadTipsDialogShow() {

            }

            override fun onDownloadTipsDialogDismiss() {

            }

            override fun onDownloadTipsDialogCancel() {

            }


        })

        // Earlier children are cleared so only this ad view shows, and it fills the frame.
        frameLayout.removeAllViews()
        frameLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
