/*
 * Picks a native express ad holder by the data's ad channel and starts loading it inside the
 * constructor. The holder gets the activity, data, callbacks and ad count, and results come back
 * only through the callbacks. The Toutiao holder is the only one that also gets the root view.
 * Nothing further happens after construction.
 */
package app.ad

import android.app.Activity
import android.view.View
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.R
import com.daldero.library.ad.view.nativeexpress.AdNativeExpressGDTHolder
import com.daldero.library.ad.view.nativeexpress.AdNativeExpressKsHolder
import com.daldero.library.ad.view.nativeexpress.AdNativeExpressToutiaoHolder

class AdLoader constructor(
    context: Activity, data: AdContentData, adCallbacks: AdCallbacks,
    adCount: Int,
    root: View?,
) {
    private val activity: Activity
    private val data: AdContentData
    private var callbacks: AdCallbacks

    init {
        activity = context
        this.data = data
        callbacks = adCallbacks
        val adChannel = data.adChannel
        // A channel matching none of the three fails with the no-ad code.
        if (adChannel == data.CHANNEL_TOUTIAO) {
            // The root view is passed only to the Toutiao holder and may be null.
            val holder = AdNativeExpressToutiaoHolder(
                context, data, callbacks,
                adCount, root
            )
            // The load starts as soon as an AdLoader is constructed, so creating one is what
            // triggers the ad request.
            holder.loadAd()
        } else if (adChannel == data.CHANNEL_GDT) {
            val holder = AdNativeExpressGDTHolder(context, data, callbacks, adCount)
            holder.loadAd()
        } else if (adChannel == data.CHANNEL_KS) {
            val holder = AdNativeExpressKsHolder(context, data, callbacks, adCount)
            holder.loadAd()
        } else {
            // The failure is tagged with this ad's adLogId so the caller can match it to the
            // request.
            callbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCode.noAdCode())
        }
    }
}
