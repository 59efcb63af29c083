package com.daldero.module.user.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.ixmezo.office.core.DataRepository

import com.daldero.module.user.data.LoginEventData
import com.daldero.module.user.data.LoginStatus
import com.daldero.module.user.data.LoginUserModel

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

import rxhttp.parser.EncryptParser

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

@OptIn(ExperimentalStdlibApi::class)
class LoginMobileViewModel : BaseViewModel() {

    fun getSmsCode(phoneStr: String): MutableLiveData<String>? {

        return rxHttpRequestCallBack<String> {
            m(3)
            l("获取验证码...")
            q("api/user/getVerifyCode")
            o {
                val jsonStr = me.hgj.mvvmhelper.ext.q(mapOf("mobile" to phoneStr))
                RxHttp.postEncryptJson("api/user/getVerifyCode").addAll(jsonStr)
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType)).await()
                // An empty string only signals success. The value carries no data.
                a()?.postValue("")
            }
        }

    }

    fun getLoginMobileCode(phoneStr: String, code: String): MutableLiveData<LoginStatus>? {

        return rxHttpRequestCallBack<LoginStatus> {
            m(3)
            l("登录中...")
            q("api/user/loginByMobile")
            o {
                val jsonStr = me.hgj.mvvmhelper.ext.q(mapOf("mobile" to phoneStr, "verifyCode" to code))
                val loginStr = RxHttp.postEncryptJson("api/user/loginByMobile").addAll(jsonStr)
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType)).await()
                val loginModel = me.hgj.mvvmhelper.ext.d().fromJson<LoginUserModel>(loginStr, LoginUserModel::class.java)
                // The session id is saved before the config request. If that request fails, the id
                // stays stored.
                DataRepository.sessionid = loginModel.sessionid
                val boardConfStr: String = RxHttp.postEncryptJson("api/app/getConfig")
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType)).await()
                // The event carries the raw login and config JSON strings, not the parsed model.
                a5.b.e("LoginEventData", LoginEventData::class.java)
                    .d(LoginEventData(LoginStatus.PHONE_LOGIN.value, loginStr, boardConfStr))
                // This is set only after both requests and the event succeed. Any failure leaves
                // it unset.
                a()?.value = LoginStatus.PHONE_LOGIN
            }
        }

    }
}
