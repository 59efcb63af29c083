/*
 * Requests a vertical Toutiao full-screen video ad and shows it as an interstitial once its video
 * is cached, forwarding show, click and close events to AdCallbacks. loadAd delegates to
 * requestAd, which builds a muted slot with bid notification, creates both listeners and then
 * starts the load. The load listener stores the ad and calls showAd, which attaches the
 * interaction listener before playback. onDestroyX only runs the base teardown.
 */
package com.daldero.library.ad.view.interaction

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.BaseAdHolder

internal class AdInteractionToutiaoHolder(
    context: Activity,
    private val contentData: AdContentData,
    private var callbacks: AdCallbacks,
) : BaseAdHolder(context) {
    /**
     * Set by both load callbacks and read by showAd; null until a load succeeds.
     */
    private var fullScreenVideoAd: TTFullScreenVideoAd?=null
    private var fullScreenVideoAdListener: TTAdNative.FullScreenVideoAdListener?=null
    private var fullScreenVideoInteractionListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener?=null

    fun loadAd(){
        requestAd()
    }

    private fun requestAd(){
        val adSlot = AdSlot.Builder()
            .setCodeId(contentData.adCodeId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .build()
            ).build()
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // Must run before the load call because the listener field is passed by value there;
        // passing it earlier would hand the SDK null.
        createAllListeners()
        mTTAdNative.loadFullScreenVideoAd(adSlot, fullScreenVideoAdListener)
    }

    private fun createAllListeners(){
        fullScreenVideoAdListener=object : TTAdNative.FullScreenVideoAdListener{
            // Load errors are forwarded with the SDK's own code and message.
            override fun onError(code: Int, message: String) {
                callbacks.onFail(contentData.adLogId, message, code)
            }

            override fun onFullScreenVideoCached() {
            }

            // Showing is triggered only from this overload, which receives the cached ad; the
            // no-argument overload above does nothing.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                fullScreenVideoAd=ad
                showAd(context)
            }

            // Only stores the ad; display waits for the cached callback.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                fullScreenVideoAd=ad

            }
        }

        fullScreenVideoInteractionListener=object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{
            override fun onAdShow() {
                callbacks.onAdShow(contentData.adLogId)
            }

            // Only a tap on the video bar is reported as a click.
            override fun onAdVideoBarClick() {
                callbacks.onClick(contentData.adLogId)

            }

            override fun onAdClose() {
                callbacks.onClose()
            }

            override fun onVideoComplete() {

            }

            override fun onSkippedVideo() {

            }

        }

    }

    /**
     * apply returns the same ad, so the listener is set before showing; if no ad was stored,
     * nothing is shown.
     */
    private fun showAd(context: Activity){
        fullScreenVideoAd?.apply {
            setFullScreenVideoAdInteractionListener(fullScreenVideoInteractionListener)
        }?.showFullScreenVideoAd(context)
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
    }

}
