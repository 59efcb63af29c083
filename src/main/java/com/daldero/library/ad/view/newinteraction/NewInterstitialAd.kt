/*
 * Building the object either starts the Toutiao holder or reports failure at once through
 * adCallbacks.
 */
package com.daldero.library.ad.view.newinteraction

import android.app.Activity
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.R

/**
 * Starts the new interstitial, which only the Toutiao channel has; other channels fail with the no-ad
 * code.
 */
class NewInterstitialAd(context: Activity, data: AdContentData, adCallbacks: AdCallbacks) {

    init {
        // A GDT entry also ends in else, reported with code -1001 and the entry's adLogId.
        when (data.adChannel) {
            data.CHANNEL_TOUTIAO -> AdNewInteractionToutiaoHolder(context, data, adCallbacks).loadAd()
            else -> adCallbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
        }
    }
}
