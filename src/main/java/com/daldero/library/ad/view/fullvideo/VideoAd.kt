/*
 * All the work happens in init: either the GDT holder's loadAd starts, or onFail fires before
 * construction ends.
 */
package com.daldero.library.ad.view.fullvideo

import android.app.Activity
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.R

/**
 * Starts the full-screen video, which only the GDT channel has; other channels fail with the no-ad
 * code.
 */
class VideoAd(context: Activity, data: AdContentData, adCallbacks: AdCallbacks) {

    init {
        when (data.adChannel) {
            // A Toutiao entry also lands in else and gets code -1001 with data.adLogId.
            data.CHANNEL_GDT -> AdFullVideoGDTHolder(context, data, adCallbacks).loadAd()
            else -> adCallbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
        }
    }
}
