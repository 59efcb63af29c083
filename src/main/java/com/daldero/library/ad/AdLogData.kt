package com.daldero.library.ad

/**
 * One show or click of an ad, buffered by AdLogUtlis until the log is sent as JSON.
 */
data class AdLogData(val adLogId: Int, val type: Int)
