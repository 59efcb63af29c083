/*
 * Wraps Umeng setup and third-party login behind a lazily created singleton. preInit and initUm
 * configure UMConfigure; initUm also asks for the OAID asynchronously and forwards it either to
 * the caller's LoginCallback or to LoginLiveData. configureWeixin and configureQq store platform
 * credentials and file providers in PlatformConfig. login fetches user info through UMShareAPI,
 * and UmAuthCallback reshapes a successful result into a flat map for UmLoginCallback.
 */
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

class UmManagerHolder private constructor() {
    companion object {
        val instance: UmManagerHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UmManagerHolder()
        }
    }

    /**
     * Only forwards to UMConfigure.preInit; the full init, OAID request and page mode are done by
     * initUm.
     */
    fun preInit(context: Context, umAppkey: String, umChannel: String) {
        UMConfigure.preInit(context, umAppkey, umChannel)
    }

    /**
     * @param umAppkey: AppKey
     * @param umChannel: 渠道名称
     * @param umPushSecret：友盟消息推送密钥
     * @param isDebug: 调试状态
     * @param loginCallback: 接收OAID的回调，为空时通过LoginLiveData发送
     */
    fun initUm(context: Context, umAppkey: String, umChannel: String?, umPushSecret: String?, isDebug: Boolean, loginCallback: LoginCallback?) {
        UMConfigure.setLogEnabled(isDebug)
        UMConfigure.init(context, umAppkey, umChannel, UMConfigure.DEVICE_TYPE_PHONE, umPushSecret)
        // The lambda runs when the SDK delivers the OAID, which can be after initUm has returned.
        UMConfigure.getOaid(context) {
            notifyOaid(loginCallback, it)
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * Exactly one receiver gets the OAID: the callback when given, otherwise oaidLiveData. A
     * null OAID is sent as "".
     */
    private fun notifyOaid(loginCallback: LoginCallback?, oaid: String?) {
        if (loginCallback == null) {
            LoginLiveData.instance.oaidLiveData.postValue(oaid ?: "")
        } else {
            loginCallback.onOaid(oaid ?: "")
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
    fun login(context: Activity, platform: SHARE_MEDIA, umLoginCallback: UmLoginCallback) {
        val config = UMShareConfig()
        // The config is set on the share API before getPlatformInfo is called.
        config.isNeedAuthOnGetUserInfo(true)

        val shareAPI = UMShareAPI.get(context)
        shareAPI.setShareConfig(config)

        // The requested platform is stored in UmAuthCallback so the result can be reported against
        // it.
        shareAPI.getPlatformInfo(context, platform, UmAuthCallback(umLoginCallback, platform))
    }

    /**
     * onComplete reports the platform given to login, not the SDK's reportedPlatform, while
     * onStart, onError and onCancel pass on the SDK's value.
     */
    internal class UmAuthCallback(private val umLoginCallback: UmLoginCallback, private val platform: SHARE_MEDIA) : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            umLoginCallback.onStart(platform)
        }

        override fun onComplete(reportedPlatform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            // Null data ends the flow silently: umLoginCallback gets neither onComplete nor
            // onError.
            if (data == null) {
                return
            }
            // toString on a missing key gives the text "null", so an absent "city" is sent as
            // "null"; gender maps to 1 or 2 only for the two listed values, and anything else,
            // including a missing key, gives 0.
            umLoginCallback.onComplete(platform, hashMapOf(
                "openid" to data["uid"].toString(),             // 用户openid
                "nickName" to data["name"].toString(),          // 昵称
                "sex" to when (data["gender"].toString()) {
                    "男" -> 1
                    "女" -> 2
                    else -> 0
                },                                              // 0/1/2-未知/男/女
                "avatar" to data["iconurl"].toString(),         // 头像
                "city" to data["city"].toString(),              // 城市
                "province" to data["province"].toString()       // 省份
            ))
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, error: Throwable?) {
            umLoginCallback.onError(platform, action, error)
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            umLoginCallback.onCancel(platform, action)
        }

    }
}
