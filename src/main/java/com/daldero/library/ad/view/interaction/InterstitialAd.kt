/*
 * Construction is the whole action, and the object keeps nothing afterwards. Results reach the
 * caller only through adCallbacks, and an unmatched channel is reported synchronously, before the
 * constructor returns.
 */
package com.daldero.library.ad.view.interaction

import android.app.Activity
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.R

/**
 * Picks the interstitial holder by data.adChannel and starts it during construction. A channel without
 * an interstitial holder fails with the no-ad code.
 */
class InterstitialAd(context: Activity, data: AdContentData, adCallbacks: AdCallbacks) {

    init {
        // adChannel is matched against data's own channel constants; any value other than those
        // two yields onFail with -1001.
        when (data.adChannel) {
            data.CHANNEL_TOUTIAO -> AdInteractionToutiaoHolder(context, data, adCallbacks).loadAd()
            data.CHANNEL_GDT -> AdInteractionGDTHolder(context, data, adCallbacks).loadAd()
            else -> adCallbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
        }
    }
}
