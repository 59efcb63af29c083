/*
 * Trades a WeChat authorization code for a session, then fetches the app configuration, as two
 * encrypted POST calls awaited in order. The parsed sessionid goes into the shared DataRepository,
 * which UserInfoViewModel also resets on logout. Both raw reply strings are posted on the
 * "LoginEventData" bus channel before WECHAT_LOGIN is set on the returned LiveData.
 */
package com.daldero.module.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.ixmezo.office.core.DataRepository
import com.daldero.module.user.data.LoginEventData
import com.daldero.module.user.data.LoginStatus
import com.daldero.module.user.data.LoginUserModel
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.gson
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import me.hgj.mvvmhelper.net.LoadingType
import rxhttp.parser.EncryptParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class LoginWXViewModel: BaseViewModel() {

    /**
     * Opt-in is needed because typeOf<String>().javaType, used to build each EncryptParser, is
     * experimental stdlib API.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun getLoginWxCode(code: String): MutableLiveData<LoginStatus>? {
        return rxHttpRequestCallBack<LoginStatus> {
            loadingType = LoadingType.LOADING_CUSTOM
            loadingMessage = "登录中..."
            requestCode = "api/user/loginOrBindByWxCode"
            // If the login await throws, sessionid is left unchanged; if only the config await
            // throws, the new sessionid is already stored but no event is posted and the LiveData
            // is not set.
            onRequest = {
                //登录
                val loginStr = RxHttp.postEncryptJson("api/user/loginOrBindByWxCode")
                    .addAll(mapOf(Pair("code", code)).toJsonStr())
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType))
                    .await()
                // Only sessionid is read from the login response. It is cached before the config
                // request starts, and the raw string is still passed on in the event.
                DataRepository.sessionid = gson.fromJson(loginStr, LoginUserModel::class.java).sessionid
                //获取全局配置
                val configStr = RxHttp.postEncryptJson("api/app/getConfig")
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType))
                    .await()
                //发送登录事件
                LiveEventBus.get("LoginEventData", LoginEventData::class.java)
                    .post(LoginEventData(LoginStatus.WECHAT_LOGIN.value, loginStr, configStr))
                callBackLiveData?.value = LoginStatus.WECHAT_LOGIN
            }
        }
    }

}
