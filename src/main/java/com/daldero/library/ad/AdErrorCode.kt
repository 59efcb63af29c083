/*
 * All five codes are fixed negatives from -1001 to -1005, served by companion functions rather
 * than fields, so callers write AdErrorCode.noAdCode() and every call returns the same number.
 */
package com.daldero.library.ad

/**
 * The library's own error codes, passed as the code of [AdCallbacks.onFail] where the ad network
 * gives none.
 */
class AdErrorCode {
    companion object {
        /** The request came back without an ad. */
        fun noAdCode() = -1001

        /** The ad network handed over no ad object, or the ad failed while playing. */
        fun nullAdCode() = -1002

        /** The ad could not be loaded or shown. */
        fun failCode() = -1003

        /** The request itself is unusable: no entry, no container, an unknown ad type. */
        fun paramError() = -1004

        /** There is no activity to show the ad in. */
        fun contextError() = -1005
    }
}
