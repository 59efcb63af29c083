package com.daldero.library.login

import android.app.Activity
import android.content.Context
import login.LoginCallback
import login.UmLoginCallback
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.LazyThreadSafetyMode

/**
 * One instance per process, built under a lock on first access to instance.
 */
class UmManagerHolder private constructor() {
    companion object {
        val instance: UmManagerHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UmManagerHolder()
        }
    }

    /**
     * Passes only key and channel; full start-up happens in initUm.
     */
    fun preInit(context: Context, umAppkey: String, umChannel: String) {
        UMConfigure.preInit(context, umAppkey, umChannel)
    }

    /**
     * @param umAppkey: AppKey
     * @param umChannel: 渠道名称
     * @param umPushSecret：友盟消息推送密钥
     * @param isDebug: 调试状态
     * @param loginCallbacks: 接收OAID的回调，为空时通过LoginLiveData发送
     */
    fun initUm(context: Context, umAppkey: String, umChannel: String?, umPushSecret: String?, isDebug: Boolean, loginCallbacks: LoginCallback?) {
        // Set before init so the isDebug choice already applies to the init call.
        UMConfigure.setLogEnabled(isDebug)
        UMConfigure.init(context, umAppkey, umChannel, UMConfigure.DEVICE_TYPE_PHONE, umPushSecret)
        // The OAID arrives later through this callback, not as a return value.
        UMConfigure.getOaid(context) {
            notifyOaid(loginCallbacks, it)
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * Exactly one receiver gets the OAID: the callback when given, otherwise oaidLiveData. A
     * null OAID is sent as "".
     */
    private fun notifyOaid(loginCallbacks: LoginCallback?, oaid: String?) {
        if (loginCallbacks == null) {
            LoginLiveData.instance.oaidLiveData.postValue(oaid ?: "")
        } else {
            loginCallbacks.onOaid(oaid ?: "")
        }
    }

    /**
     * 友盟配置
     * @param wxAppid：AppID(应用 ID)
     * @param wxKey：AppSecret(应用密钥)
     * @param wxProvide:FileProvider
     */
    fun configureWeixin(wxAppid: String, wxKey: String, wxProvide: String) {
        PlatformConfig.setWeixin(wxAppid, wxKey)
        PlatformConfig.setWXFileProvider(wxProvide)
    }

    /**
     * 友盟配置
     * @param qqAppid：AppID(应用 ID)
     * @param qqKey：AppSecret(应用密钥)
     * @param qqProvide:FileProvider
     */
    fun configureQq(qqAppid: String, qqKey: String, qqProvide: String) {
        PlatformConfig.setQQZone(qqAppid, qqKey)
        PlatformConfig.setQQFileProvider(qqProvide)
    }

    /**
     * 第三方登录
     * @param platform：类型
     */
    fun login(context: Activity, platform: SHARE_MEDIA, umLoginCallbacks: UmLoginCallback) {
        val config = UMShareConfig()
        // Requests authorisation as part of fetching user info.
        config.isNeedAuthOnGetUserInfo(true)

        val shareAPI = UMShareAPI.get(context)
        shareAPI.setShareConfig(config)

        // The requested platform is kept in UmAuthCallback and reported on completion.
        shareAPI.getPlatformInfo(context, platform, UmAuthCallback(umLoginCallbacks, platform))
    }

    internal class UmAuthCallback(private val umLoginCallbacks: UmLoginCallback, private val platform: SHARE_MEDIA) : UMAuthListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            umLoginCallbacks.onStart(p0)
        }

        /**
         * Null data ends here, so the caller receives neither completion nor error.
         */
        override fun onComplete(p0: SHARE_MEDIA?, p1: Int, data: Map<String, String>?) {
            if (data == null) {
                return
            }
            // A missing key gives the text "null", since toString() is called on a nullable value;
            // sex is 1 or 2 only for an exact match.
            umLoginCallbacks.onComplete(platform, hashMapOf(
                "openid" to data?.get("uid").toString(),        // 用户openid
                "nickName" to data?.get("name").toString(),     // 昵称
                "sex" to when (data?.get("gender").toString()) {
                    "男" -> 1
                    "女" -> 2
                    else -> 0
                },                                              // 0/1/2-未知/男/女
                "avatar" to data?.get("iconurl").toString(),    // 头像
                "city" to data?.get("city").toString(),         // 城市
                "province" to data?.get("province").toString()  // 省份
            ))
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            umLoginCallbacks.onError(p0, p1, p2)
        }

        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            umLoginCallbacks.onCancel(p0, p1)
        }

    }
}
