/*
 * Ends the current user session, either as a plain logout or as an account closure, then signs in
 * again as a tourist and reloads the app configuration. The steps run strictly in order: server
 * logout, clearing DataRepository.sessionid, tourist login with an empty body, storing its
 * sessionid, fetching config, posting a LoginEventData that carries the caller's status, and
 * finally posting that status on the returned LiveData.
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
import kotlinx.coroutines.delay
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.gson
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import me.hgj.mvvmhelper.net.LoadingType
import rxhttp.parser.EncryptParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class UserInfoViewModel : BaseViewModel() {


    //用户登出
    @OptIn(ExperimentalStdlibApi::class)
    fun setUserLogout(loginStatus: LoginStatus): MutableLiveData<LoginStatus>? {
        // Sent as the isCloseAccount field: USER_LOGOFF gives {"isCloseAccount":1}, and every
        // other status gives 0.
        var isCloseAccount = 0
        //判断是否为用户注销
        if (loginStatus == LoginStatus.USER_LOGOFF) {
            isCloseAccount = 1
        }
        return rxHttpRequestCallBack<LoginStatus> {
            loadingType = LoadingType.LOADING_CUSTOM
            requestCode = "api/user/logout"
            // An exception from any await stops the remaining steps; for example, a failed tourist
            // login leaves sessionid as the empty string and posts no event. Because of delay(200)
            // and postValue, observers of the LiveData see the status at least 200 ms after the
            // bus event is posted.
            onRequest = {
                //请求服务器注销
                RxHttp.postEncryptJson("api/user/logout")
                    .addAll(mapOf(Pair("isCloseAccount", isCloseAccount)).toJsonStr())
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType))
                    .await()
                //清空旧key
                DataRepository.sessionid = ""
                //重新获取游客token
                val touristLoginStr = RxHttp.postEncryptJson("api/user/loginByUserToken")
                    .addAll(LinkedHashMap<String, Any>())
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType))
                    .await()
                DataRepository.sessionid = gson.fromJson(touristLoginStr, LoginUserModel::class.java).sessionid


                //获取全局配置
                val configStr = RxHttp.postEncryptJson("api/app/getConfig")
                    .toAwait(EncryptParser<String>(typeOf<String>().javaType))
                    .await()

                val loginEventData = LoginEventData(loginStatus.value, touristLoginStr, configStr)
                //发送登录事件
                LiveEventBus.get("LoginEventData", LoginEventData::class.java).post(loginEventData)
                delay(200)
                callBackLiveData?.postValue(loginStatus)
            }
        }
    }


}
