/*
 * Requests a splash ad from the bytedance open ad SDK and places its rendered view into
 * mFrameLayout, reporting outcomes to AdCallbacks with data.adLogId. loadSplashAd creates a
 * TTAdNative from TTAdInitializer's manager and hands it to requestSplashAd, which builds the
 * AdSlot and displays the ad only on render success, not on load success. Show, click and close
 * events arrive through the nested AdSplashToutiaoAdListener, which reads the holder's adCallbacks
 * and data. onDestroyX empties the container.
 */
package com.daldero.library.ad.view.splash

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.TTAdInitializer
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.AdErrorCode

// 开屏广告
class AdSplashToutiaoHolder(context: Activity, private val data: AdContentData, private val mFrameLayout: FrameLayout?, private var adCallbacks: AdCallbacks) : BaseAdHolder(context) {

    private val TIME_OUT = 5000

    fun loadSplashAd() {
        // If createAdNative returns null, the ?. call in requestSplashAd makes the request a no-op
        // and no callback fires.
        val mTTAdNative: TTAdNative? = TTAdInitializer.getAdManager().createAdNative(context)
        requestSplashAd(mTTAdNative)
    }

    /**
     * The 1080x1920 defaults feed both the image size and the express view size; the only caller,
     * loadSplashAd, keeps them.
     */
    private fun requestSplashAd(mTTAdNative: TTAdNative?, imageWidth: Int = 1080, imageHeight: Int = 1920) {
        var adSlot = AdSlot.Builder()
            .setCodeId(data.adCodeId)   // 广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(imageWidth, imageHeight)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(imageWidth.toFloat(), imageHeight.toFloat())
            .build()

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative?.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                // A null error still reports a failure, with a fixed message; the code is always
                // AdErrorCode.failCode(), never the SDK's.
                adCallbacks.onFail(data.adLogId, error?.msg ?: "onSplashRenderFail", AdErrorCode.failCode())
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                if (ad == null) {
                    adCallbacks.onFail(data.adLogId, "ad is null", AdErrorCode.failCode())
                    return
                }

                // Attached before the view enters the container; the listener keeps the holder and
                // reads adCallbacks and data when each event fires.
                ad.setSplashAdListener(AdSplashToutiaoAdListener(this@AdSplashToutiaoHolder))

                // With no container or a finishing activity the rendered ad is dropped and
                // reported with the same "ad is null" message as a null ad.
                if (mFrameLayout != null && !context.isFinishing) {
                    val view: View = ad.splashView
                    // Clears earlier content so the container holds only this splash view.
                    mFrameLayout.removeAllViews()
                    //把开屏广告放到开屏容器中
                    mFrameLayout.addView(view)
                } else {
                    adCallbacks.onFail(data.adLogId, "ad is null", AdErrorCode.failCode())
                }
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                adCallbacks.onFail(data.adLogId, error?.msg ?: "onSplashRenderFail", AdErrorCode.failCode())
            }
        }, 10000)  // 加载超时时间（毫秒）
    }

    /**
     * A nested, not inner, class, so it takes the holder explicitly and reaches its private
     * adCallbacks and data through it.
     */
    class AdSplashToutiaoAdListener(private val holder: AdSplashToutiaoHolder) : CSJSplashAd.SplashAdListener {
        override fun onSplashAdShow(ad: CSJSplashAd?) {
            holder.adCallbacks.onAdShow(holder.data.adLogId)
        }

        override fun onSplashAdClick(ad: CSJSplashAd?) {
            holder.adCallbacks.onClick(holder.data.adLogId)
        }

        /**
         * closeType is ignored; every close type maps to onClose.
         */
        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
            holder.adCallbacks.onClose()
        }
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        mFrameLayout?.removeAllViews()
    }
}
