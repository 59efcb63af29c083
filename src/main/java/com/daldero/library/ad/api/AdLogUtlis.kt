/*
 * Keeps ad log records in memory and hands them out as JSON batches to be uploaded. Each getter
 * turns its list into JSON with Gson and then empties the list, so each record is returned once.
 * The newer path queues AdLogData objects. Two deprecated lists of show and click ids are sent
 * under a "logIds" key.
 */
package com.daldero.library.ad.api

import com.google.gson.Gson
import com.daldero.library.ad.AdLogData

/**
 *         描述：记录广告显示、点击
 *         用于上报日志
 *
 */
object AdLogUtlis {

    // 广告日志
    private val mAdLogList: MutableList<AdLogData> by lazy { mutableListOf<AdLogData>() }

    fun setAdLog(adLogData: AdLogData) {
        mAdLogList.add(adLogData)
    }

    /**
     * Returns an empty string when nothing is queued, and never null, unlike the deprecated
     * getters.
     */
    fun getAdLogJson(): String {
        if (mAdLogList.isEmpty()) {
            return ""
        }
        // apply runs clear() after toJson has already built the string, so the returned batch is
        // complete. A call made right after returns an empty string until setAdLog adds more.
        return Gson().toJson(mAdLogList).apply { mAdLogList.clear() }
    }

    // 广告展示
    @Deprecated("Use {@link #mAdLogList()} instead.")
    private val mAdShowList: MutableList<String> by lazy { mutableListOf() }

    @Deprecated("Use {@link #setAdLog(adLogData: AdLogData)} instead.")
    fun setAdShowList(adId: String?) {
        // Null and empty ids are dropped, so the lists only ever hold real ids.
        if (adId.isNullOrEmpty()) {
            return
        }
        mAdShowList.add(adId)
    }

    @Deprecated("Use {@link #getAdLogList()} instead.")
    fun getShowList(): String? {
        if (mAdShowList.isEmpty()) {
            return null
        }
        // For example, ids "a" and "b" are sent as {"logIds":["a","b"]}.
        val logIds = hashMapOf<String, MutableList<String>>().apply {
            put("logIds", mAdShowList)
        }

        // Clearing comes after serialization, as in getAdLogJson; an empty list returns null
        // instead of JSON.
        return Gson().toJson(logIds).apply { mAdShowList.clear() }
    }

    // 广告点击
    @Deprecated("Use {@link #mAdLogList()} instead.")
    private val mAdClickList: MutableList<String> by lazy { mutableListOf() }

    @Deprecated("Use {@link #setAdLog(adLogData: AdLogData)} instead.")
    fun setAdClickList(adId: String?) {
        if (adId.isNullOrEmpty()) {
            return
        }
        mAdClickList.add(adId)
    }

    @Deprecated("Use {@link #getAdLogList()} instead.")
    fun getAdClickList(): String? {
        if (mAdClickList.isEmpty()) {
            return null
        }
        val logIds = hashMapOf<String, MutableList<String>>().apply {
            put("logIds", mAdClickList)

        }

        return Gson().toJson(logIds).apply { mAdClickList.clear() }
    }


    /**
     * 获取广告日志数量
     */
    fun getAdSize(): Int {
        return mAdLogList.size
    }
}
