/*
 * Loads Toutiao (Pangle) express ads, either as feed ads or as full-screen draw-feed ads,
 * depending on adData.adType. loadAd creates a TTAdNative from the shared ad manager, and
 * loadWithAdNative picks the request. Feed ads are sized to the root view's width, and draw ads to
 * the screen. Each successful load replaces the views list with fresh wrappers holding the ad, the
 * activity and the log id, then passes it to onAdNativeExpress. onDestroyX destroys and clears
 * whatever list is current when the lifecycle owner is destroyed.
 */
package com.daldero.library.ad.view.nativeexpress

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TTAdInitializer
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.util.DisplayUtil
import com.daldero.library.ad.util.ScreenUtil

class AdNativeExpressToutiaoHolder(
    context: Activity,
    private val adData: AdContentData,
    private val callbacks: AdCallbacks,
    private val adCount: Int,
    private val root: View?,
) : BaseAdHolder(context) {
    /**
     * A var because every successful load assigns a new list.
     */
    private var views = mutableListOf<BaseAdNativeExpressView>()
    private var loaded = false
    fun loadAd() {
        // A new TTAdNative is created for each loadAd call.
        val ttAdNative = TTAdInitializer.getAdManager().createAdNative(context)
        loadWithAdNative(ttAdNative)
    }

    private fun loadWithAdNative(ttAdNative: TTAdNative) {
        // Only TYPE_FEED and TYPE_DRAW start a request; any other adType returns without calling
        // any callback.
        if (adData.adType == adData.TYPE_FEED) {
            if (root != null) {
                LogUtils.d("width=" + root.width.toFloat() + "dp=" + DisplayUtil.toDp(root.width))
            }
            // The accepted width is 640 when root is null, otherwise root.width passed through
            // DisplayUtil.toDp. The height of 0f is passed as given.
            ttAdNative.loadNativeExpressAd(AdSlot.Builder().setCodeId(adData.adCodeId).setAdCount(adCount)
                .setExpressViewAcceptedSize(if (root == null) 640f else DisplayUtil.toDp(root.width), 0f).build(), object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, msg: String) {
                    callbacks.onFail(adData.adLogId, msg, code)
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    // As in the GDT and KS holders, an empty result is reported through onFail
                    // with the no-ad code.
                    if (ads.isEmpty()) {
                        callbacks.onFail(adData.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
                        return
                    }
                    // Replacing the list means wrappers from an earlier load are no longer
                    // destroyed by onDestroyX.
                    views = mutableListOf()
                    for (ad in ads) {
                        views.add(BaseAdNativeExpressView(callbacks).apply {
                            // Passing the activity matters, because
                            // BaseAdNativeExpressView.renderAD skips a TT ad when no activity is
                            // set.
                            setExpressADView(ad, context, adData.adLogId)
                        })
                    }
                    callbacks.onAdNativeExpress(views)
                }
            })
        } else if (adData.adType == adData.TYPE_DRAW) {
            // The draw request asks for the full screen size from ScreenUtil and a 1080 by 1920
            // image size.
            ttAdNative.loadExpressDrawFeedAd(
                AdSlot.Builder()
                    .setCodeId(adData.adCodeId) //广告位id
                    .setAdCount(adCount) //请求广告数量
                    .setExpressViewAcceptedSize(ScreenUtil.widthDp(), ScreenUtil.heightDp()) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(1080, 1920)
                    .build(),
                object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, msg: String) {
                        callbacks.onFail(adData.adLogId, msg, code)
                    }

                    // Handled the same way as the feed branch: an empty result goes to onFail,
                    // otherwise the list is replaced and delivered.
                    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                        if (ads.isEmpty()) {
                            callbacks.onFail(adData.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
                            return
                        }
                        views = mutableListOf()
                        for (ad in ads) {
                            views.add(BaseAdNativeExpressView(callbacks).apply {
                                setExpressADView(ad, context, adData.adLogId)
                            })
                        }
                        callbacks.onAdNativeExpress(views)
                    }
                },
            )

        }


    }

    /**
     * Runs after BaseAdHolder's own destroy handling, then releases each wrapped ad.
     */
    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        views.forEach { it.destroy() }
        views.clear()
    }
}
