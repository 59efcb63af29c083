/*
 * The object matters only for its init block, which keeps nothing once it ends. Success and
 * failure both go through adCallbacks, and a failure for an unknown channel is reported before the
 * constructor returns.
 */
package com.daldero.library.ad.view.banner

import android.app.Activity
import android.widget.FrameLayout
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.R

/**
 * Picks the banner holder by data.adChannel and starts it during construction. A channel without a
 * banner holder fails with the no-ad code.
 */
class BannerAd(context: Activity, data: AdContentData, mFrameLayout: FrameLayout, adCallbacks: AdCallbacks) {

    init {
        // Channels are compared against the constants on data itself; the fallback passes
        // data.adLogId so the caller can tell which entry failed, with code -1001.
        when (data.adChannel) {
            data.CHANNEL_TOUTIAO -> AdBannerToutiaoHolder(context, data, mFrameLayout, adCallbacks).loadAd()
            data.CHANNEL_GDT -> AdBannerGDTHolder(context, data, mFrameLayout, adCallbacks).loadAd()
            else -> adCallbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
        }
    }
}
