/*
 * Loads a Toutiao reward video ad for adContentData.adCodeId and plays it once the SDK reports its
 * video cached. The load callback stores the ad in rewardVideoAd and attaches interaction and
 * download listeners. The no-argument cached callback then shows the ad and releases it, so the
 * load callback must arrive first or nothing is shown. Interaction events go to callbacks keyed by
 * adContentData.adLogId, while download progress only updates the downloading flag. onDestroyX
 * drops any ad that was loaded but not yet shown.
 */
package com.daldero.library.ad.view.rewardvideo

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TTAdInitializer
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.AdErrorCode

/**
 * 穿山甲激励视频holder
 */
internal class AdRewardVideoToutiaoHolder(
    context: Activity, private val adContentData: AdContentData, private var callbacks: AdCallbacks
) : BaseAdHolder(context) {

    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Set true on the first active-download callback and set back to false when the SDK reports
     * idle.
     */
    private var downloading: Boolean = false

    fun loadAd() {
        val mTTAdNative = TTAdInitializer.getAdManager().createAdNative(context)
        loadAd(mTTAdNative)
    }

    /**
     * The express size is fixed at 500 by 500. A null loader makes no request and sends no
     * callback.
     */
    private fun loadAd(mTTAdNative: TTAdNative?) {
        //创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder().setCodeId(adContentData.adCodeId)
            .setExpressViewAcceptedSize(500f, 500f).build()


        //请求激励视频广告
        mTTAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            //广告加载失败回调
            override fun onError(code: Int, message: String) {
                callbacks.onFail(adContentData.adLogId, message, code)
            }

            override fun onRewardVideoCached() {
                //视频缓存成功后展示广告
                if (rewardVideoAd != null && this@AdRewardVideoToutiaoHolder.context != null) {
                    // Clearing the reference right after showing keeps a repeated cached callback
                    // from showing the same ad twice.
                    rewardVideoAd?.showRewardVideoAd(this@AdRewardVideoToutiaoHolder.context)
                    rewardVideoAd = null
                }

            }

            // The overload that carries the ad is ignored, because showing relies on the ad kept
            // from onRewardVideoAdLoad.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

            }

            //广告素材加载完毕，设置交互和下载监听
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                // Listeners are attached here, before the video is cached, so they are in place
                // when the cached callback shows the ad.
                rewardVideoAd = ad
                rewardVideoAd?.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {

                    /*------------------------穿山甲广告回调----------------------*/
                    override fun onAdShow() {
                        callbacks.onAdShow(adContentData.adLogId)
                    }

                    override fun onAdVideoBarClick() {
                        callbacks.onClick(adContentData.adLogId)
                    }

                    override fun onAdClose() {
                        callbacks.onClose()
                    }

                    override fun onVideoComplete() {
                        callbacks.onVideoComplete()
                    }

                    override fun onVideoError() {
                        // A playback error is reported as a failure with the library's null-ad
                        // code and message.
                        callbacks.onFail(adContentData.adLogId, context.getString(R.string.lib_ad_error_null), AdErrorCode.nullAdCode())
                    }

                    // Only the log id is passed on. The SDK's verification flag, reward amount,
                    // reward name and error fields are not forwarded.
                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String) {
                        callbacks.onRewardVerify(adContentData.adLogId)
                    }

                    override fun onSkippedVideo() {

                    }

                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?
                    ) {
                    }
                })
                rewardVideoAd?.setDownloadListener(object : TTAppDownloadListener {

                    /*------------------下载状态回调---------------------*/
                    override fun onIdle() {
                        downloading = false
                    }

                    override fun onDownloadActive(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        // Progress is logged on every update, but the flag changes only on the
                        // first update after idle.
                        Log.d(
                            "DML",
                            "onDownloadActive==totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName"
                        )
                        if (!downloading) {
                            downloading = true
                        }
                    }

                    override fun onDownloadPaused(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                    }

                    override fun onDownloadFailed(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                    }

                    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {

                    }

                    override fun onInstalled(fileName: String?, appName: String?) {
                    }
                })
            }

        })

    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)

        // Nothing remains here after a show, because onRewardVideoCached already cleared the
        // reference.
        if (rewardVideoAd != null) {
            rewardVideoAd = null
        }
    }

}
