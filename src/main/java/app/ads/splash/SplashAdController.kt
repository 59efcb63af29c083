/*
 * Chooses a splash-ad holder from data.adChannel and starts it as soon as the controller is
 * constructed. The same activity, data, frame and callbacks are passed through to the holder. All
 * logic is in the init block; the public fields only keep the constructor arguments. A null
 * context skips everything, so no callback fires at all.
 */
package app.ads.splash

import android.app.Activity
import android.widget.FrameLayout

import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.R
import com.daldero.library.ad.view.splash.AdSplashGDTHolder
import com.daldero.library.ad.view.splash.AdSplashToutiaoHolder

class SplashAdController(context: Activity?, data: AdContentData, mFrameLayout: FrameLayout, adCallbacks: AdCallbacks) {

    val context = context
    val data = data
    val frameLayout = mFrameLayout
    var adCallbacks = adCallbacks

    init {
        // 据广告来源展示
        context?.apply {
            // A channel matching none of the three branches fails with the no-ad code.
            when(data.adChannel) {
                // Each channel's holder is started with its own entry method: loadSplashAd here,
                // showSplashAd for GDT, and loadAd for Ks.
                data.CHANNEL_TOUTIAO -> {
                    AdSplashToutiaoHolder(this,data, mFrameLayout, adCallbacks).apply {
                        loadSplashAd()
                    }
                }
                data.CHANNEL_GDT -> {
                    AdSplashGDTHolder(this,data, mFrameLayout, adCallbacks).apply {
                        showSplashAd()
                    }
                }
                data.CHANNEL_KS -> {
                    KsSplashAdHolder(this, data, mFrameLayout, adCallbacks).apply {
                        loadAd()
                    }
                }
                else -> adCallbacks.onFail(data.adLogId, getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
            }

        }
    }
}
