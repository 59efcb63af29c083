/*
 * Loads Tencent GDT native express ads and hands them to the app through AdCallbacks. loadAd
 * builds a NativeExpressAD whose listener wraps each loaded view in a BaseAdNativeExpressView and
 * passes the whole list to onAdNativeExpress. Later exposure, click, close, render-failure and
 * no-ad events from the SDK are forwarded to the same callbacks, tagged with adData.adLogId. The
 * views list is shared between the load listener and onDestroyX, which destroys and empties it
 * when the lifecycle owner is destroyed.
 */
package com.daldero.library.ad.view.nativeexpress

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.AdLogger
import com.daldero.library.ad.R

class AdNativeExpressGDTHolder(
    context: Activity,
    private val adData: AdContentData,
    private var callbacks: AdCallbacks,
    private var adCount: Int
) :
    BaseAdHolder(context) {
    
    /**
     * Assigned in loadAd and used right after to start the request.
     */
    private var expressAd: NativeExpressAD? = null
    /**
     * The same list object is passed to onAdNativeExpress, so clearing it in onDestroyX also
     * empties the list the callback received.
     */
    private val views = mutableListOf<BaseAdNativeExpressView>()

    fun loadAd() {
        expressAd = NativeExpressAD(context, ADSize(-1, -2), adData.adCodeId, object : NativeExpressAD.NativeExpressADListener {
            override fun onADLoaded(list: MutableList<out NativeExpressADView>) {
                // An empty result is logged and reported through onFail with the no-ad code.
                if (list.isEmpty()) {
                    AdLogger.log("GDT NativeExpressADView Null")
                    return callbacks.onFail(adData.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
                }
                for (nativeView in list) {
                    // GDT wrappers get no adLogId; their events are reported by this holder's
                    // listener, which uses adData.adLogId.
                    views.add(BaseAdNativeExpressView(callbacks).apply { setExpressADView(nativeView) })
                }
                callbacks.onAdNativeExpress(views)
            }

            override fun onRenderFail(nativeExpressADView: NativeExpressADView) {
                // Reported for any single view's render failure, with a fixed message and code -1,
                // even after onAdNativeExpress has already delivered the list.
                callbacks.onFail(adData.adLogId, "onRenderFail", -1)
            }

            // Render success needs no callback; exposure is reported separately through
            // onADExposure.
            override fun onRenderSuccess(nativeExpressADView: NativeExpressADView) {

            }

            override fun onADExposure(nativeExpressADView: NativeExpressADView) {
                callbacks.onAdShow(adData.adLogId)
            }

            override fun onADClicked(nativeExpressADView: NativeExpressADView) {
                callbacks.onClick(adData.adLogId)
            }

            override fun onADClosed(nativeExpressADView: NativeExpressADView) {
                callbacks.onClose()
            }

            override fun onADLeftApplication(nativeExpressADView: NativeExpressADView) {

            }

            override fun onNoAD(adError: AdError) {
                callbacks.onFail(adData.adLogId, adError.errorMsg, adError.errorCode)
            }

        })
        // Requests adCount ads; results arrive in onADLoaded or onNoAD.
        expressAd?.loadAD(adCount)
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        views.forEach { it.destroy() }
        views.clear()
    }
}
