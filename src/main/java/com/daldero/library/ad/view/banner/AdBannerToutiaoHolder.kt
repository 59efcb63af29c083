/*
 * Requests one express banner ad through a TTAdNative client, renders it, and puts the rendered
 * view into the given container, forwarding click, show and failure events to AdCallbacks. loadAd
 * creates the client, and the load result arrives asynchronously in onNativeExpressAdLoad. That
 * callback binds listeners, then calls render, so onRenderSuccess later swaps the view into the
 * container. The current ad is kept in expressAd, replaced on each successful load and destroyed
 * by the lifecycle hook. Load errors and dislike selections empty the container.
 */
package com.daldero.library.ad.view.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TTAdInitializer
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.dislike.DislikeDialog

class AdBannerToutiaoHolder(context: Activity, val data  : AdContentData, val mFrameLayout: FrameLayout, var adCallbacks : AdCallbacks) : BaseAdHolder(context){

    private var expressAd : TTNativeExpressAd? = null
    /**
     * Set to true on the first download-progress callback and never reset in this class.
     */
    private var downloadActive = false
    /**
     * Wall-clock time of the latest successful load in milliseconds; written here but not read in
     * this class.
     */
    private var loadTime = 0L

    fun loadAd(){

        // A new native client is created on every loadAd call.
        val mTTAdNative = TTAdInitializer.getAdManager().createAdNative(getContext())

        loadBannerAd(mTTAdNative)
    }

    private fun loadBannerAd(mTTAdNative : TTAdNative){

        // Asks for a single ad with an accepted size of 360 by 60, a 6:1 ratio.
        val adSlot = AdSlot.Builder()
            .setCodeId(data.adCodeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(360F, 60F)
            .build()
        mTTAdNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener{
            override fun onError(code: Int, message: String) {
                adCallbacks.onFail(data.adLogId, message, code)
                mFrameLayout.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                // An empty list is reported with the library's own no-ad message and code, and
                // unlike onError the container is left untouched.
                if (ads.isEmpty()) {
                    adCallbacks.onFail(data.adLogId, getContext().getString(R.string.lib_ad_error_no_ad),AdErrorCode.noAdCode())
                    return
                }
                // Only the first ad is used, matching the count of one requested in the slot.
                val adResult = ads.get(0)

                // 30 * 1000 = 30000 milliseconds, so the banner rotates every 30 seconds.
                adResult.setSlideIntervalTime(30 * 1000)
                // Listeners are bound before render so the render result reaches the callbacks set
                // in bindAd.
                bindAd(adResult)
                loadTime = System.currentTimeMillis()
                adResult.render()
                // A reload releases the ad it replaces.
                expressAd?.destroy()
                expressAd = adResult
            }

        })

    }

    private fun bindAd(ad : TTNativeExpressAd){

        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener{
            override fun onAdClicked(view: View, type: Int) {
                adCallbacks.onClick(data.adLogId)
            }

            override fun onAdShow(view: View, type: Int) {
                adCallbacks.onAdShow(data.adLogId)
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                adCallbacks.onFail(data.adLogId,msg,code)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {

                // The rendered view replaces whatever the container held, including a previous
                // ad's view.
                mFrameLayout?.let {
                    mFrameLayout.removeAllViews()
                    mFrameLayout.addView(view)
                }

            }

        })

        // Passing false selects the SDK's dislike callback rather than the custom dialog.
        setupDislike(ad, false)
        // Download tracking is attached only to ads whose interaction type is app download; all
        // others return here.
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }

        ad.setDownloadListener(object : TTAppDownloadListener{
            override fun onIdle() {

            }

            override fun onInstalled(fileName: String?, appName: String?) {

            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {

            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

                if (!(downloadActive)) {

                    downloadActive = true
                }

            }
        })

    }

    private fun setupDislike(ad: TTNativeExpressAd,customStyle:Boolean) {

        if (customStyle) {
            //use custom dislike dialog
            getDislikeDialogCustomStyle(ad)
        } else {
            getDislikeDialog(ad)
        }
    }

    private fun getDislikeDialogCustomStyle(ad: TTNativeExpressAd) {

        val dislikeInfo = ad.dislikeInfo
        // With no dislike info or no filter words there is nothing to offer, so no custom dialog
        // is set.
        if (dislikeInfo == null || dislikeInfo.filterWords == null || dislikeInfo.filterWords.isEmpty()){
            return
        }
        val dislikeDialog = DislikeDialog(getContext(),dislikeInfo)
        // Choosing a filter word empties the container through clearContainer.
        dislikeDialog.setOnDislikeSelectedListener {
            clearContainer(it)

        }
        ad.setDislikeDialog(dislikeDialog)
    }

    private fun getDislikeDialog(ad: TTNativeExpressAd) {
        ad.setDislikeCallback(getContext(),object : TTAdDislike.DislikeInteractionCallback{
            override fun onShow() {
            }

            override fun onCancel() {
            }

            // Any selection empties the container, but the ad object itself is released only by
            // the destroy hook or a later reload.
            override fun onSelected(position: Int, value: String, enforce: Boolean) {

                mFrameLayout?.removeAllViews()

            }
        })
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        // Only the latest ad needs destroying here, because each reload already destroyed the ad
        // it replaced.
        expressAd?.destroy()
    }

    private fun clearContainer(word: FilterWord) {

        mFrameLayout?.removeAllViews()
    }

}
