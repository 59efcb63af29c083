/*
 * Requests one full-screen video ad from the Toutiao ad SDK for adContentData.adCodeId and shows
 * it as soon as the SDK reports it cached, with no separate show call. loadAd creates the native
 * loader and passes it to loadInterstitialAd. That method's listener reports SDK load errors and a
 * null cached ad through callbacks.onFail. Show, click and close events from the shown ad go to
 * callbacks under adContentData.adLogId. fullScreenVideoAd holds the shown ad until it closes or
 * the lifecycle owner is destroyed.
 */
package com.daldero.library.ad.view.newinteraction

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TTAdInitializer
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.AdErrorCode

/**
 * 穿山甲新插屏（全屏视频）广告holder
 */
internal class AdNewInteractionToutiaoHolder(context: Activity,
                                             private val adContentData: AdContentData,
                                             private var callbacks: AdCallbacks) : BaseAdHolder(context) {

    /**
     * Set only after the ad is shown, and cleared again on close or in onDestroyX.
     */
    private var fullScreenVideoAd: TTFullScreenVideoAd? = null
    private var loaded: Boolean = false

    fun loadAd() {
        // If createAdNative returns null, the ?. call below makes no request, so no callback of
        // any kind is sent.
        val mTTAdNative: TTAdNative? = TTAdInitializer.getAdManager().createAdNative(context)
        loadInterstitialAd(mTTAdNative)
    }

    /**
     * 加载插屏广告，设置相关参数
     */
    private fun loadInterstitialAd(
        mTTAdNative: TTAdNative?,
        expressViewWidth: Float = 300f,
        expressViewHeight: Float = 450f
    ) {
        // Requests a single ad at the default 300 by 450 express size unless other sizes are
        // passed in.
        val adSlot = AdSlot.Builder()
            .setCodeId(adContentData.adCodeId)
            .setAdCount(1) //请求广告数量为1条
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .build()

        mTTAdNative?.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                callbacks.onFail(adContentData.adLogId, message, code)
            }

            // The no-argument cached callback is ignored, because showing is driven by the
            // overload that receives the ad.
            override fun onFullScreenVideoCached() {}

            // Load only logs and the ad is not kept here; it is shown from onFullScreenVideoCached
            // once the video is ready.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                LogUtils.a("onFullScreenVideoAdLoad")
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                LogUtils.a("onFullScreenVideoCached")
                if (ad == null) {
                    // A null cached ad is reported as the library's no-ad error with its localized
                    // message.
                    callbacks.onFail(adContentData.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
                    return
                } else if (ad != null) {
                    ad.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            callbacks.onAdShow(adContentData.adLogId)
                        }

                        override fun onAdVideoBarClick() {
                            callbacks.onClick(adContentData.adLogId)
                        }

                        // Dropping the reference on close means onDestroyX has nothing left to
                        // release for an ad that was already closed.
                        override fun onAdClose() {
                            callbacks.onClose()
                            if (fullScreenVideoAd != null) {
                                fullScreenVideoAd = null
                            }
                        }

                        override fun onVideoComplete() {

                        }

                        override fun onSkippedVideo() {

                        }
                    })
                    // The interaction listener is attached before showing, so onAdShow for this
                    // display reaches callbacks.
                    ad.showFullScreenVideoAd(this@AdNewInteractionToutiaoHolder.context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
                    fullScreenVideoAd = ad
                }
            }
        })

    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)

        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null
        }
    }


}
