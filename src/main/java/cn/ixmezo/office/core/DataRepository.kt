/*
 * Keeps app-wide flags, counters, session strings and cached objects as properties of one object,
 * each delegated to MMKV storage through MMKVOwner, so every write persists across launches and
 * every read returns the stored value or the given default. Only the channel string lives in plain
 * memory, read from the APK's Walle channel info and then cached.
 */
package cn.ixmezo.office.core

import cn.ixmezo.office.data.response.AppConfigData
import cn.ixmezo.office.data.response.CouponsData
import cn.ixmezo.office.data.response.UserData
import com.blankj.utilcode.util.Utils
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvParcelable
import com.dylanc.mmkv.mmkvString
import com.meituan.android.walle.WalleChannelReader

/**
 * 应用统一数据仓库
 */
object DataRepository : MMKVOwner {

    // 首次启动标记（默认 true，即首次启动）
    var isFirstLaunch:Boolean by mmkvBool(true)
    var isShowCoupon1:Boolean by mmkvBool(true)

    var isShowCoupon2:Boolean by mmkvBool(true)

    var freeCount:Int by mmkvInt(0)

    // 是否在开屏页显示清除手写
    var isShowSplashClearHandWriting:Boolean by mmkvBool(true)



    // 后台地址，请求中的相对路径都基于它
    var baseUrl: String by mmkvString("http://127.0.0.1:8080/")

    // 会话标识
    var sessionid: String? by mmkvString()
     var adrid by mmkvString()
     var oaid by mmkvString()

    // 应用配置缓存
    var configData by mmkvParcelable<AppConfigData>()


    var userData by mmkvParcelable<UserData>()



    // 预加载标记（默认 false）
    var preloadMap by mmkvBool(false)

    private var channelCache: String = ""

    /**
     * If the reader returns null, the !! throws and the catch falls back to "Oppo"; an empty
     * result is not cached, so the next call reads again.
     */
    fun getChannel(): String {
        if (channelCache.isEmpty()) {
            channelCache = try {
                //获取 渠道号
                WalleChannelReader.getChannel(Utils.getApp(), "Oppo")!!
            } catch (e: Exception) {
                "Oppo"
            }
        }
        return channelCache
    }

    var coupon by mmkvParcelable<CouponsData.PayCoupon>()

}
