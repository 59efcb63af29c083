/*
 * Holds one ad slot in mutable fields with empty defaults, and the class is open to subclassing.
 * The channel and type names are getters, so each read returns the same fixed string and nothing
 * of them is stored per instance.
 */
package com.daldero.library.ad

/**
 * One ad slot as the server sends it (Gson): the ad network, the kind of ad, the network's code id and
 * the id the server logs it under. The channel and type values are read through an instance
 * (`data.CHANNEL_GDT`); they have no backing field, so Gson neither writes nor reads them.
 */
open class AdContentData {
    /**
     * Starts empty, and an empty string equals none of the CHANNEL_ or TYPE_ strings below, so an
     * unset slot matches no channel or type.
     */
    var adChannel: String = ""
    var adType: String = ""
    var adCodeId: String = ""
    var adLogId: Int = 0

    val CHANNEL_TOUTIAO: String get() = "toutiao"
    val CHANNEL_GDT: String get() = "gdt"
    val CHANNEL_KS: String get() = "ks"

    val TYPE_SPLASH: String get() = "splash"
    val TYPE_BANNER: String get() = "banner"
    val TYPE_VIDEO: String get() = "video"
    val TYPE_REWARDED: String get() = "rewarded"
    val TYPE_INTERSTITIAL: String get() = "interstitial"
    val TYPE_NEWINTERSTITIAL: String get() = "newinterstitial"
    val TYPE_FEED: String get() = "feed"
    val TYPE_DRAW: String get() = "draw"
}
