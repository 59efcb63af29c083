/*
 * Sets up the Tencent GDT, Pangle and Kuaishou ad SDKs, then loads one ad from an ordered list of
 * candidate entries. A Builder fills in one instance, and initSDK starts each SDK that has an
 * appid. The "already initialized" flags live in the companion object, so every instance shares
 * them and each SDK is started at most once per process. loadAdAndShow checks the first entry's
 * channel flag and the top activity, then picks an ad class by adType. NextOnFail moves on to the
 * next entry when that ad fails.
 */
package com.daldero.library.ad.api

import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.AdLogger
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.NonNull
import com.daldero.library.ad.view.banner.BannerAd
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.qq.e.comm.managers.GDTAdSdk
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TTAdInitializer
import app.ad.AdLoader
import com.daldero.library.ad.view.interaction.InterstitialAd
import com.daldero.library.ad.view.newinteraction.NewInterstitialAd
import com.daldero.library.ad.view.rewardvideo.RewardedAd
import app.ads.splash.SplashAdController
import com.blankj.utilcode.util.CollectionUtils
import com.daldero.library.ad.view.fullvideo.VideoAd
import com.daldero.library.ad.view.nativeexpress.BaseAdNativeExpressView

class AdManagerHolder {

    private var gdtAppid: String = ""//广点通
    private var ttAppid: String = ""//穿山甲
    private var ksAppid: String = ""//快手
    private var isDebug = false
    private var isShowDownload = true

    companion object {
        // 追踪是否已经初始化SDK
        private var initGDT = false //广点通
        private var initTouTiao = false //穿山甲
        private var initKS = false //快手

        /**
         * Reading this before setApplication throws, because it is lateinit. setApplication must
         * therefore be called before initSDK.
         */
        lateinit var context: Application

        // 是否显示下载弹窗
        var isShowDownloadHint = true
        var widthPx: String = ""

        fun createBuilder(): Builder = Builder()
    }


    class Builder {
        /**
         * Each setter changes this one instance, and build returns that same object rather than a
         * copy.
         */
        private val adManagerHolder = AdManagerHolder()

        fun setApplication(context: Application): Builder {
            // Writes the shared companion context, not a field of the instance.
            AdManagerHolder.context = context
            return this
        }

        fun setGDTAppid(gdtAppid: String): Builder {
            adManagerHolder.gdtAppid = gdtAppid
            return this
        }

        fun setTtAppid(ttAppid: String): Builder {
            adManagerHolder.ttAppid = ttAppid
            return this
        }

        fun setKsAppid(ksAppid: String): Builder {
            adManagerHolder.ksAppid = ksAppid
            return this
        }

        fun setIsDebug(isDebug: Boolean): Builder {
            adManagerHolder.isDebug = isDebug
            return this
        }

        fun setShowDownload(isShowDownloadHint: Boolean): Builder {
            adManagerHolder.isShowDownload = isShowDownloadHint
            return this
        }

        fun build(): AdManagerHolder {
            return adManagerHolder
        }
    }

    fun initSDK() {
        // 这里处理什么时候初始化广告SDK
        context?.run {

            // Copies this instance's choice into the companion-wide flag that other code can read.
            isShowDownloadHint = isShowDownload
            // 初始化广点通SDK
            if (gdtAppid.isNotEmpty() && !initGDT) {
                initADGDT(this, gdtAppid)
            }

            // 初始化穿山甲SDK
            if (ttAppid.isNotEmpty() && !initTouTiao) {
                initADTouTiao(this, ttAppid)
            }

            // 初始化快手SDK
            if (ksAppid.isNotEmpty() && !initKS) {
                initADKS(this, ksAppid, isDebug)
            }

            // Log output from LogUtils follows the same debug switch.
            LogUtils.getConfig().setLogSwitch(isDebug)

            // The summary text depends only on whether each appid is empty, not on what the init
            // call did.
            AdLogger.log(
                """
                广点通SDK              =${if (gdtAppid.isEmpty()) " 没有初始化" else "初始化成功 appid=$gdtAppid"}
                穿山甲SDK              =${if (ttAppid.isEmpty()) "没有初始化" else "初始化成功 appid=$ttAppid"}
                快手SDK                =${if (ksAppid.isEmpty()) "没有初始化" else "初始化成功= appid$ksAppid"}  
                是否显示下载弹窗        = $isShowDownloadHint 
                是否开启日志            =$isDebug
                """.trimIndent()
            )
        }
    }


    // 广点通SDK
    @Synchronized
    private fun initADGDT(context: Context, appid: String) {
        // The flag is set only after init returns, so an init that throws leaves it false and a
        // later call will try again.
        if (initGDT) return
        GDTAdSdk.init(context, appid)
        initGDT = true
    }

    //  穿山甲SDK
    @Synchronized
    private fun initADTouTiao(context: Context, appid: String) {
        if (initTouTiao) return
        TTAdInitializer.init(context, appid, isDebug)
        initTouTiao = true
    }

    //  快手SDK
    @Synchronized
    private fun initADKS(@NonNull context: Context, appid: String, isDebug: Boolean) {
        if (initKS) return
        // The app name comes from the app_name string resource.
        val config = SdkConfig.Builder()
                .appId(appid) // 1.	配置您申请的产品id，必填且需要保证正确性
                .appName(context.getString(R.string.app_name)) // 2.	配置您的app名称，必填
                .showNotification(true)
                .debug(isDebug)
                .build()


        KsAdSDK.init(context, config)
        initKS = true
    }

    /**
     * 加载广告 Feed dy
     */
    fun loadAdAndShow(@NonNull data: List<AdContentData>) {
        // These overloads default to no-op callbacks, no container and a count of 1.
        loadAdAndShow(data, null, object : AdCallbacks() {}, 1)
    }

    /**
     * 加载广告 banner splash
     */
    fun loadAdAndShow(@NonNull data: List<AdContentData>, mFrameLayout: FrameLayout) {
        loadAdAndShow(data, mFrameLayout, object : AdCallbacks() {}, 1)
    }

    fun loadAdAndShow(@NonNull data: List<AdContentData>, adCallbacks: AdCallbacks) {
        loadAdAndShow(data, null, adCallbacks, 1)
    }

    fun loadAdAndShow(@NonNull data: List<AdContentData>, mFrameLayout: FrameLayout?, adCallbacks: AdCallbacks) {
        loadAdAndShow(data, mFrameLayout, adCallbacks, 1)
    }

    fun loadAdAndShow(@NonNull data: List<AdContentData>, adCallbacks: AdCallbacks, adCount: Int) {
        loadAdAndShow(data, null, adCallbacks, adCount)
    }

    /**
     * 加载广告  (Feed dy interstitials  )
     *
     * @param adCount  广告加载个数
     */
    fun loadAdAndShow(@NonNull listData: List<AdContentData>, mFrameLayout: FrameLayout?, callbacks: AdCallbacks, adCount: Int) {
        AdLogger.logList(listData)

        // An empty list reports -999 as a parameter error, and nothing is loaded.
        if (CollectionUtils.isEmpty(listData)) {
            callbacks.onFail(-999, "list is NULL", AdErrorCode.paramError())
            return
        }
        // The first entry is tried; its failure moves on to the rest of the list, and the caller
        // hears the failure of the last entry only.
        val adCallbacks = if (listData.size == 1) callbacks else NextOnFail(listData.drop(1), mFrameLayout, callbacks, adCount)

        listData[0].apply {
            // 穿山甲
            if (adChannel == CHANNEL_TOUTIAO && !initTouTiao) {
                // For an uninitialized channel this logs and fails, so the caller moves on.
                AdLogger.log("${CHANNEL_TOUTIAO}没有初始化")
                // onFail returns Unit, so this return also ends the function.
                return adCallbacks.onFail(adLogId, "${CHANNEL_TOUTIAO}没有初始化", AdErrorCode.failCode())
            }

            // 广点通
            if (adChannel == CHANNEL_GDT && !initGDT) {
                AdLogger.log("${CHANNEL_GDT}没有初始化")
                return adCallbacks.onFail(adLogId, "${CHANNEL_GDT}没有初始化", AdErrorCode.failCode())
            }

            // 快手
            if (adChannel == CHANNEL_KS && !initKS) {
                AdLogger.log("${CHANNEL_KS}没有初始化")
                return adCallbacks.onFail(adLogId, "${CHANNEL_KS}没有初始化", AdErrorCode.failCode())
            }

            // The ad is bound to the activity now on top. If there is none, it fails with a
            // context error.
            val mContext = ActivityUtils.getTopActivity()
                    ?: return adCallbacks.onFail(adLogId, " context is not NULL", AdErrorCode.contextError())

            when (adType) {
                TYPE_SPLASH -> {
                    // Splash and banner draw into the container, so a null container fails before
                    // any ad class is created.
                    if (mFrameLayout == null)
                        return adCallbacks.onFail(adLogId, "layout is not NULL", AdErrorCode.paramError())

                    SplashAdController(mContext, this, mFrameLayout, adCallbacks)
                }
                TYPE_BANNER -> {
                    if (mFrameLayout == null)
                        return adCallbacks.onFail(adLogId, "layout is not NULL", AdErrorCode.paramError())

                    BannerAd(mContext, this, mFrameLayout, adCallbacks)
                }

                TYPE_VIDEO -> VideoAd(mContext, this, adCallbacks)
                TYPE_REWARDED -> RewardedAd(mContext, this, adCallbacks)
                TYPE_INTERSTITIAL -> InterstitialAd(mContext, this, adCallbacks)
                TYPE_NEWINTERSTITIAL -> NewInterstitialAd(mContext, this, adCallbacks)

                // Feed and draw share AdLoader; only this path uses adCount, and the container may
                // be null. Ad types not listed here fail as a parameter error.
                TYPE_FEED,
                TYPE_DRAW ->
                    AdLoader(mContext, this, adCallbacks, adCount, mFrameLayout)
                else -> adCallbacks.onFail(adLogId, "adType $adType", AdErrorCode.paramError())
            }
        }
    }

    /** Passes every event on to [callbacks], but the first failure loads [rest] instead. */
    private inner class NextOnFail(
        private val rest: List<AdContentData>, private val mFrameLayout: FrameLayout?,
        private val callbacks: AdCallbacks, private val adCount: Int,
    ) : AdCallbacks() {
        /**
         * Only the first onFail starts the fallback. Any later failure from the same ad is dropped
         * and is not passed to the caller.
         */
        private var failed = false

        override fun onAdShow(adLogId: Int) = callbacks.onAdShow(adLogId)
        override fun onClick(adLogId: Int) = callbacks.onClick(adLogId)
        override fun onClose() = callbacks.onClose()
        override fun onVideoComplete() = callbacks.onVideoComplete()
        override fun onRewardVerify(adLogId: Int) = callbacks.onRewardVerify(adLogId)
        override fun onAdNativeExpress(views: MutableList<BaseAdNativeExpressView>) = callbacks.onAdNativeExpress(views)

        override fun onFail(adLogId: Int, msg: String, code: Int) {
            if (failed) return
            failed = true
            AdLogger.log("ad $adLogId failed ($code $msg), trying the next")
            // The original callbacks are passed, not this wrapper, so each step builds its own
            // NextOnFail for the shorter list.
            loadAdAndShow(rest, mFrameLayout, callbacks, adCount)
        }
    }
}
