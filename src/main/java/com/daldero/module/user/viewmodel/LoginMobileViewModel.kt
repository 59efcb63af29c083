/*
 * Runs a phone-number login as two requests through rxHttpRequestCallBack, each with a custom
 * loading message. getSmsCode asks for a verification code, and getLoginMobileCode exchanges the
 * number and code for a session. Both send encrypted JSON and read the decrypted reply as a plain
 * String through EncryptParser.
 */
package com.daldero.module.user.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.ixmezo.office.core.DataRepository

import com.jeremyliao.liveeventbus.LiveEventBus

import com.daldero.module.user.data.LoginEventData
import com.daldero.module.user.data.LoginStatus
import com.daldero.module.user.data.LoginUserModel

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.gson
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.net.LoadingType

import rxhttp.parser.EncryptParser

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

/**
 * typeOf<String>().javaType, which gives EncryptParser its target type, is experimental API and
 * needs this opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
class LoginMobileViewModel : BaseViewModel() {

    fun getSmsCode(phoneStr: String): MutableLiveData<String>? {

        return rxHttpRequestCallBack<String> {
            loadingType = LoadingType.LOADING_CUSTOM
            loadingMessage = "获取验证码..."
            requestCode = "api/user/getVerifyCode"
            // Success is signalled by posting an empty string; the reply body itself is discarded.
            onRequest = {
                val jsonStr = mapOf("mobile" to phoneStr).toJsonStr()
                RxHttp.postEncryptJson("api/user/getVerifyCode").addAll(jsonStr)
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType)).await()
                callBackLiveData?.postValue("")
            }
        }

    }

    fun getLoginMobileCode(phoneStr: String, code: String): MutableLiveData<LoginStatus>? {

        return rxHttpRequestCallBack<LoginStatus> {
            loadingType = LoadingType.LOADING_CUSTOM
            loadingMessage = "登录中..."
            requestCode = "api/user/loginByMobile"
            // DataRepository.sessionid is stored before api/app/getConfig is requested. The raw
            // login and config strings are then posted on LiveEventBus under LoginEventData, and
            // only after that does PHONE_LOGIN reach the returned LiveData. A request that throws
            // stops every later step.
            onRequest = {
                val jsonStr = mapOf("mobile" to phoneStr, "verifyCode" to code).toJsonStr()
                val loginStr = RxHttp.postEncryptJson("api/user/loginByMobile").addAll(jsonStr)
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType)).await()
                val loginModel = gson.fromJson(loginStr, LoginUserModel::class.java)
                DataRepository.sessionid = loginModel.sessionid
                val configStr = RxHttp.postEncryptJson("api/app/getConfig")
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType)).await()
                LiveEventBus.get("LoginEventData", LoginEventData::class.java)
                    .post(LoginEventData(LoginStatus.PHONE_LOGIN.value, loginStr, configStr))
                callBackLiveData?.value = LoginStatus.PHONE_LOGIN
            }
        }

    }
}
