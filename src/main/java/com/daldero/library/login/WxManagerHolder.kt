/*
 * Keeps one lazily created holder for the WeChat IWXAPI. register creates and registers the API
 * under the app id and listens for the refresh broadcast to register again; sendLoginRequest sends
 * an auth request through whichever api is current, and getApi/setApi expose or replace it.
 */
package com.daldero.library.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.LazyThreadSafetyMode

class WxManagerHolder private constructor() {
    companion object {
        val instance: WxManagerHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WxManagerHolder()
        }
    }

    // 微信注册ID
    private var appId = ""

    // 微信接口
    private var api: IWXAPI? = null

    /**
     * @param appId: appid
     */
    fun register(context: Context, appId: String) {
        // Stored before the receiver exists; the receiver reads this field at receive time, so a
        // later register call's id is the one re-registered.
        this.appId = appId
        val wxApi = WXAPIFactory.createWXAPI(context, appId, true)
        wxApi.registerApp(appId)
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                //将该app注册到微信
                wxApi.registerApp(this@WxManagerHolder.appId)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        api = wxApi
    }

    fun getApi(): IWXAPI? {
        return api
    }

    fun setApi(api: IWXAPI?) {
        this.api = api
    }

    /**
     * 微信登陆
     */
    fun sendLoginRequest() {
        val sendAuth = SendAuth.Req()
        sendAuth.scope = "snsapi_userinfo"
        sendAuth.state = "zj_sdk"
        // Does nothing if no api has been set by register or setApi.
        api?.sendReq(sendAuth)
    }
}
