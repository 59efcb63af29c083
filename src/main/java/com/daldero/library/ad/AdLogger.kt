/*
 * Both functions end in LogUtils.dTag at debug level.
 */
package com.daldero.library.ad

import com.blankj.utilcode.util.LogUtils

/**
 * The ad library's log, under one tag; AdManagerHolder.initSDK turns it on for debug builds.
 */
object AdLogger {
    private const val TAG = "AdLogger"

    fun log(msg: String) {
        LogUtils.dTag(TAG, msg)
    }

    /**
     * One entry per ad as channel/type/code#logId, e.g. "ads: 1/2/x#7, 2/1/y#8"; an empty list
     * prints just "ads: ".
     */
    fun logList(list: List<AdContentData>) {
        log(list.joinToString(prefix = "ads: ") { "${it.adChannel}/${it.adType}/${it.adCodeId}#${it.adLogId}" })
    }
}
