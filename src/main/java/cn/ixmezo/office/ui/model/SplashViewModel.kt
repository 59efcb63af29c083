/*
 * Drives the splash screen: one request loads the launch ad list into adList, another loads config
 * and user data into DataRepository and then sets splashFinished. getAppConfig first makes sure a
 * device id is cached, then fetches config. If config allows skipping login it stops there;
 * otherwise it loads user info, refetches config for the logged-in session and copies nickname, id
 * and the mobile-login flag into LoginConfig. splashFinished becomes true on both paths, always
 * after config is stored.
 */
package cn.ixmezo.office.ui.model

import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.AdData
import com.blankj.utilcode.util.DeviceUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import app.login.LoginConfig
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.retry

/**
 * 启动页面ViewModel
 */
class SplashViewModel  : BaseAppViewModel(){

    val splashFinished = UnPeekLiveData<Boolean>()

    val adList = UnPeekLiveData.Builder<List<AdData>>().create()

    var firstLaunch = true

    var loadConfigOnResume = false

    fun getAdView(){
        rxHttpRequest {
            onRequest = {
                adList.postValue(OfficeApi.getAdByKey("launch").retry(3, 100).await())
            }
            requestCode = "api/ad/view"
        }
    }

    fun getAppConfig() {
        cacheIds()

        rxHttpRequest {
            onRequest = request@{
                // 第一步：拉取配置（失败时重试）
                val configData = OfficeApi.getAppConfig().retry(3, 1000).await()
                // Stored before the skip check, so both paths leave config in the repository.
                DataRepository.configData = configData

                // 快速路径：跳过登录
                if (configData.isSkipLogin) {
                    LoginConfig.mobileLoginEnabled = configData.isMobileLogin
                    splashFinished.setValue(true)
                    return@request
                }

                // 第二步：登录并缓存 sessionid 与用户信息
                val userData = OfficeApi.getUserInfo().retry(3, 1000).await()
                // Overwrites the sessionid kept from an earlier launch.
                DataRepository.sessionid = userData.sessionid
                DataRepository.userData = userData

                // 第三步：登录后重新拉取 config
                val updatedConfig = OfficeApi.getAppConfig().retry(3, 1000).await()
                // Replaces the pre-login config; the mobile-login flag below reads this second
                // copy.
                DataRepository.configData = updatedConfig

                // 设置用户信息
                DataRepository.userData?.user?.let {
                    LoginConfig.setUserInfo(it.nickName, it.id.toString())
                }


                LoginConfig.mobileLoginEnabled = updatedConfig.isMobileLogin

                // 第四步：通知 UI
                splashFinished.setValue(true)
            }
        }
    }

    /**
     * 确保 adrid 已生成并缓存
     */
    private fun cacheIds() {
        // Only filled when absent, so repeated calls keep the first id.
        if (DataRepository.adrid == null) {
            DataRepository.adrid = DeviceUtils.getUniqueDeviceId()
        }
    }

}
