/*
 * Prepares the process-wide services once per app process. The companion's static init sets the
 * refresh header and footer defaults before any instance exists. onCreate then sets up the MVVM
 * helper, MMKV, login (UM, WeChat, the login screens and the agreement links) and the chat SDK, in
 * that order. The WeChat app id falls back to a fixed string while DataRepository.configData is
 * null. Work that needs the user's agreement is kept in initialize, which onCreate calls itself
 * only when this is not the first launch.
 */
package cn.ixmezo.office

import android.app.Application
import app.login.LoginConfig
import buildinfo.BuildConfig
import cn.ixmezo.office.core.DataRepository
import com.daldero.library.login.api.LoginManagerHolder
import com.melretia.onlinelibrary.chatmanager.ChatManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import me.hgj.mvvmhelper.base.MvvmHelper
import params.CommonParams

class App : Application() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it any earlier throws, because a lateinit
         * property has no value until it is set.
         */
        lateinit var instance: App
            private set

        private const val UM_APP_KEY = "YOUR_UM_APP_KEY"
        private const val WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET"

        init {
            // The home list's pull-to-refresh and load-more need a header and a footer to show.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MvvmHelper.init(this)
        MMKV.initialize(this)
        // Requests take the base URL (DataRepository.baseUrl) and the common headers (CommonParams)
        // as they are built, so the network needs no setup here.
        LoginManagerHolder.instance.withContext(this)
            .configUm(UM_APP_KEY, DataRepository.getChannel(), "")
            .configWx(DataRepository.configData?.wxAppId ?: "YOUR_WECHAT_APP_ID", WX_APP_SECRET, "$packageName.fileProvider")
            .setDebug(BuildConfig.DEBUG)
            .preInit()
        // Hands the login module its three screen layouts, the agreement line with its two titles,
        // the accent colour and the two agreement pages; the last flag is passed on as written.
        LoginConfig.configure(
            R.layout.activity_login_wx,
            R.layout.activity_login_mobile,
            R.layout.activity_user_info,
            "我已阅读并同意;《用户协议》;《隐私政策》",
            "#535FF2",
            "http://www.office-docs.example/html/eula_office.html",
            "http://www.office-docs.example/html/privacy_office.html",
            true,
        )
        // The chat's requests go through the app's RxHttp, on the same base URL and headers.
        ChatManager.getInstance().initSdk(this, DataRepository.baseUrl, null)
        // On the first launch this waits for the user's consent (SplashActivity).
        if (!DataRepository.isFirstLaunch) initialize()
    }

    /** What may run only after the user has accepted the agreement. */
    fun initialize() {
        // Puts the channel among the common parameters, so requests built before this call lack
        // it. On a first launch, that means every request sent before the user accepts.
        CommonParams.put("channel", DataRepository.getChannel())
    }
}
