/*
 * Wraps one express ad from GDT, Toutiao or KS and renders it into a container FrameLayout. The
 * holder calls the matching setExpressADView overload, which decides which of the three ad fields
 * is non-null. renderAD then attaches that ad's view, plus any listeners it needs, to the given
 * container. destroy releases the GDT or Toutiao ad, and getGDTParent reports where a GDT view is
 * currently attached.
 */
package com.daldero.library.ad.view.nativeexpress

import android.app.Activity
import android.view.ViewParent
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kwad.sdk.api.KsFeedAd
import com.qq.e.ads.nativ.NativeExpressADView
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.AdLogger
import com.daldero.library.ad.DownloadConfirm
import app.ad.ExpressAdBinder

class BaseAdNativeExpressView(private val callbacks: AdCallbacks) {
    /**
     * In the shown holders, exactly one of these three is set per wrapper, so only one branch of
     * renderAD does anything.
     */
    private var gdtView: NativeExpressADView? = null
    private var ttAd: TTNativeExpressAd? = null
    private var ksAd: KsFeedAd? = null

    /**
     * Set only by the Toutiao overload, so it gates the TT branch of renderAD.
     */
    private var activity: Activity? = null
    /**
     * Stays 0 for GDT wrappers, whose events are reported by the GDT holder instead.
     */
    private var adLogId = 0

    fun setExpressADView(nativeExpressAD: NativeExpressADView) {
        gdtView = nativeExpressAD
    }

    fun setExpressADView(nativeExpressAD: TTNativeExpressAd, context: Activity, adLogId: Int) {
        ttAd = nativeExpressAD
        activity = context
        this.adLogId = adLogId
    }

    fun setExpressADView(nativeExpressAD: KsFeedAd, adLogId: Int) {
        ksAd = nativeExpressAD
        this.adLogId = adLogId
    }

    /**
     * Logs which SDK is rendering, then runs each non-null branch. Each branch first empties the
     * container before adding its own view.
     */
    fun renderAD(view: FrameLayout) {
        if (gdtView != null) {
            AdLogger.log("信息流GDT开始渲染")
        } else if (ttAd != null) {
            AdLogger.log("信息流TT开始渲染")
        } else if (ksAd != null) {
            AdLogger.log("信息流KS开始渲染")
        }
        gdtView?.let {
            if (AdManagerHolder.isShowDownloadHint) {
                it.setDownloadConfirmListener(DownloadConfirm.LISTENER)
            }
            view.removeAllViews()
            // If the GDT view is still attached elsewhere, the container stays empty and render()
            // is not called.
            if (it.parent == null) {
                view.addView(it)
                it.render()
            }
        }
        ttAd?.let {adNativeExpressView->
            // the TT ad is only rendered once an activity has been set
            if (activity == null) return@let
            // 30 * 1000 gives 30000 as the slide interval.
            adNativeExpressView.setSlideIntervalTime(30 * 1000)
            ExpressAdBinder(view,adLogId,callbacks).bindAd(adNativeExpressView)
            val expressAdView = adNativeExpressView.expressAdView
            // When the SDK returns no view, the container keeps its previous content.
            if (expressAdView != null) {
                view.removeAllViews()
                if (expressAdView.parent == null) {
                    view.addView(expressAdView)
                }
            }
        }
        ksAd?.let {
            // KS events are wired here, so clicks, shows and dislikes reach the callbacks only
            // after renderAD has run.
            it.setAdInteractionListener(object:KsFeedAd.AdInteractionListener{
                override fun onAdClicked() {
                    callbacks.onClick(adLogId)
                }

                override fun onAdShow() {
                    callbacks.onAdShow(adLogId)
                }

                override fun onDislikeClicked() {
                    // A dislike reports onClose and also removes the ad from the container.
                    callbacks.onClose()
                    view.removeAllViews()
                }
                override fun onDownloadTipsDialogShow() {

                }

                override fun onDownloadTipsDialogDismiss() {

                }
            })
            // activity is only set by the Toutiao setter, so a KS ad takes the container's context.
            val adView= it.getFeedView(view.context)
            // The container is cleared only when a new, unattached feed view exists; otherwise its
            // old content stays.
            if (null != adView && adView.parent == null) {
                view.removeAllViews()
                view.addView(adView)
            }
        }
    }

    /** Releases the wrapped GDT or Toutiao ad; a KS feed ad has nothing to release. */
    fun destroy() {
        gdtView?.destroy()
        ttAd?.destroy()
    }

    /**
     * Returns null for non-GDT wrappers or when the GDT view is not attached.
     */
    fun getGDTParent(): ViewParent? {
        return gdtView?.parent
    }

}
