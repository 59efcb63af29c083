/*
 * Loads Kuaishou feed ads through the KS SDK's load manager and hands them to the app through
 * AdCallbacks. loadAd builds a KsScene for adCount ads and, on success, wraps each KsFeedAd with
 * the log id and passes the list to onAdNativeExpress. SDK errors go to onFail with the SDK's own
 * code and message. Unlike the other holders, this class has no lifecycle hook, and its views are
 * never destroyed or cleared.
 */
package com.daldero.library.ad.view.nativeexpress

import android.app.Activity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.AdLogger
import com.daldero.library.ad.R

class AdNativeExpressKsHolder(
    private val activity: Activity,
    private val adData: AdContentData,
    private var callbacks: AdCallbacks,
    private var adCount: Int
) {

    /**
     * Filled by onFeedAdLoad; entries from an earlier loadAd call stay in the list.
     */
    private val views = mutableListOf<BaseAdNativeExpressView>()

    fun loadAd() {
        // An adCodeId that is not a number asks for pos id 0, which the SDK fails.
        val kScene: KsScene = KsScene.Builder(adData.adCodeId.toLongOrNull() ?: 0L)
            .adNum(adCount) // 请求广告数量
            .build()
        // Both outcomes come back through this listener, on either onError or onFeedAdLoad.
        KsAdSDK.getLoadManager().loadConfigFeedAd(kScene, object:KsLoadManager.FeedAdListener{
            override fun onError(code: Int, msg: String) {
                callbacks.onFail(adData.adLogId, msg, code)
            }

            override fun onFeedAdLoad(adList: MutableList<out KsFeedAd>?) {
                // A null or empty result is logged and reported through onFail with the no-ad code.
                if (adList.isNullOrEmpty()) {
                    AdLogger.log("KS NativeExpressADView Null")
                    return callbacks.onFail(adData.adLogId, activity.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
                }
                // Each wrapper gets the log id, because KS click, show and dislike events are
                // wired later in renderAD, not here.
                for (nativeView in adList) {
                    views.add(BaseAdNativeExpressView(callbacks).apply {
                        setExpressADView(nativeView,adData.adLogId)
                    })
                }
                callbacks.onAdNativeExpress(views)
            }

        })

    }
}
