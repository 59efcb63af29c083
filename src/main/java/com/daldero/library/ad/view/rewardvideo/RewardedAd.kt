/*
 * Construction starts the chosen holder's loadAd and keeps no state. Everything the caller learns
 * arrives through adCallbacks, including a synchronous onFail for an unmatched channel.
 */
package com.daldero.library.ad.view.rewardvideo

import android.app.Activity
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.R

/**
 * Picks the reward video holder by data.adChannel and starts it during construction. A channel without
 * a reward video holder fails with the no-ad code.
 */
class RewardedAd(context: Activity, data: AdContentData, adCallbacks: AdCallbacks) {

    init {
        // Compared against the channel constants held on data; the fallback passes data.adLogId so
        // the failure can be traced to its entry.
        when (data.adChannel) {
            data.CHANNEL_TOUTIAO -> AdRewardVideoToutiaoHolder(context, data, adCallbacks).loadAd()
            data.CHANNEL_GDT -> AdRewardVideoGDTHolder(context, data, adCallbacks).loadAd()
            else -> adCallbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
        }
    }
}
