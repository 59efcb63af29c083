/*
 * Lets ad code report one request's showing, clicks, closing, failures, finished videos, reward
 * checks and loaded native views. Every event except close and video-complete carries an adLogId,
 * so a caller can tell which slot it came from.
 */
package com.daldero.library.ad

import com.daldero.library.ad.view.nativeexpress.BaseAdNativeExpressView

/**
 * Receives the events of one ad request. Every method does nothing until a caller overrides it, so a
 * caller overrides only the events it needs.
 */
open class AdCallbacks {

    open fun onAdShow(adLogId: Int) {}

    open fun onClick(adLogId: Int) {}

    open fun onClose() {}

    /** The request or the showing failed; msg and code come from the ad network or [AdErrorCode]. */
    open fun onFail(adLogId: Int, msg: String, code: Int) {}

    open fun onVideoComplete() {}

    open fun onRewardVerify(adLogId: Int) {}

    /** Feed and draw ads: the loaded ads, each rendered into a container by the caller. */
    open fun onAdNativeExpress(views: MutableList<BaseAdNativeExpressView>) {}
}
