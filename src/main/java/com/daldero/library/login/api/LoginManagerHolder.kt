/*
 * Gathers Umeng, WeChat and QQ settings through chained setters on one shared instance, then
 * passes them to UmManagerHolder and WxManagerHolder when preInit and init run. The init methods
 * read the stored fields at call time, so withContext, the config methods and setDebug must all be
 * called before preInit and init. Each setup step checks only the fields it needs and logs a
 * failure instead of throwing, so one platform missing its settings does not stop the others. The
 * login methods only forward requests to the matching holder.
 */
package com.daldero.library.login.api

import android.app.Activity
import android.content.Context
import login.LoginCallback
import login.LoginLogger
import login.UmLoginCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.daldero.library.login.UmManagerHolder
import com.daldero.library.login.WxManagerHolder

class LoginManagerHolder private constructor() {

    //<editor-fold desc="静态内部对象">
    companion object {
        /**
         * The constructor is private, so this lazily built, synchronized value is the only
         * instance; every chained setter returns it.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginManagerHolder() }
    }
    //</editor-fold>

    private var context: Context? = null

    private var wxAppid: String? = null
    private var umAppid: String? = null
    private var umChannel: String? = null
    /**
     * This field is non-null and starts as an empty string, so initUm can always pass it on even
     * when no push secret was given.
     */
    private var umPushSecret: String = ""
    private var debug: Boolean = false

    private var wxKey: String? = null
    private var wxProvide: String? = null
    private var qqAppid: String? = null
    private var qqKey: String? = null
    private var qqProvide: String? = null

    /**
     * Only the deprecated configUmWithCallbacks sets this, so with configUm alone initUm receives
     * null here.
     */
    private var loginCallback: LoginCallback? = null

    /**
     * preInitUm, initUm and initWx all need this context, and each logs a failure and skips its
     * step while it is null.
     */
    fun withContext(context: Context) = this.apply {
        this.context = context
    }

    @Deprecated(message = "为了防止请求数据时,没有获取到oaid,方法已在1.0.4废弃，请使用不带LoginCallbacks的重载方法,oaid请使用LoginLiveData获取,后续将移除该方法")
    fun configUmWithCallbacks(
        umAppid: String,
        umChannel: String?,
        umPushSecret: String?,
        loginCallback: LoginCallback?
    ) = this.apply {
        this.umAppid = umAppid
        // A null channel becomes "", so after any Um config call the channel null check in
        // preInitUm and initUm passes.
        this.umChannel = umChannel.orEmpty()
        this.umPushSecret = umPushSecret.orEmpty()
        this.loginCallback = loginCallback
    }

    fun configUm(
        umAppid: String,
        umChannel: String?,
        umPushSecret: String?
    ) = this.apply {
        this.umAppid = umAppid
        this.umChannel = umChannel.orEmpty()
        this.umPushSecret = umPushSecret.orEmpty()
    }

    fun configWx(wxAppid: String, wxKey: String, wxProvide: String) = this.apply {
        this.wxAppid = wxAppid
        this.wxKey = wxKey
        this.wxProvide = wxProvide
    }

    fun configQq(qqAppid: String, qqKey: String, qqProvide: String) = this.apply {
        this.qqAppid = qqAppid
        this.qqKey = qqKey
        this.qqProvide = qqProvide
    }

    fun setDebug(isDebug: Boolean) = this.apply {
        this.debug = isDebug
    }

    /**
     * The log switch reads debug at this moment, so setDebug has to come before preInit for debug
     * logging to take effect.
     */
    fun preInit() {
        LogUtils.getConfig().setLogSwitch(debug)
        preInitUm()
    }

    /**
     * All four steps run even if an earlier one fails, because each one logs and returns on
     * missing settings.
     */
    fun init() {
        LoginLogger.log("---------初始化配置开始---------")
        initUm()
        initWx()
        setShareWx()
        setShareQq()
        LoginLogger.log("---------初始化配置结束---------")
    }

    private fun initWx() {
        val appContext = context
        val appid = wxAppid
        // Unlike the Um checks, which reject only null, this check also rejects an empty appid, so
        // configWx("", …) skips registration.
        if (appContext != null && !appid.isNullOrEmpty()) {
            WxManagerHolder.instance.register(appContext, appid)
            LoginLogger.log("initWxSDK初始化完成")
        } else {
            LoginLogger.log("initWxSDK初始化失败,请检测context,wxAppid")
        }
    }

    /**
     *预初始化
     */
    private fun preInitUm() {
        val appContext = context
        val appid = umAppid
        val channel = umChannel
        if (appContext != null && appid != null && channel != null) {
            UmManagerHolder.instance
                .preInit(appContext, appid, channel)
            LoginLogger.log("preInitUmSDK预初始化完成")
        } else {
            LoginLogger.log("preInitUmSDK预初始化失败,请检测context,umAppkey,umChannel")
        }
    }

    private fun initUm() {
        val appContext = context
        val appid = umAppid
        val channel = umChannel
        if (appContext != null && appid != null && channel != null) {
            UmManagerHolder.instance
                .initUm(appContext, appid, channel, umPushSecret, debug, loginCallback)
            LoginLogger.log("initUmSDK初始化完成")
        } else {
            // This is the only setup step that also shows a toast when it fails.
            ToastUtils.showShort("初始化失败！")
            LoginLogger.log("initUmSDK初始化失败,请检测context,umAppkey,umChannel")
        }
    }

    private fun setShareWx() {
        val appid = wxAppid
        val key = wxKey
        val provide = wxProvide
        // WeChat sharing is set up only when all three values are present, so a partial
        // configuration leaves it unset.
        if (appid != null && key != null && provide != null) {
            UmManagerHolder.instance.configureWeixin(appid, key, provide)
            LoginLogger.log("setShareWX设置完成")
        } else {
            LoginLogger.log("setShareWX初始化失败,wxAppid,wxKey,wxProvide")
        }
    }

    private fun setShareQq() {
        val appid = qqAppid
        val key = qqKey
        val provide = qqProvide
        if (appid != null && key != null && provide != null) {
            UmManagerHolder.instance.configureQq(appid, key, provide)
            LoginLogger.log("setShareQQ设置完成")
        } else {
            LoginLogger.log("setShareQQ初始化失败,qqAppid,qqKey,qqProvide")
        }
    }


    /**
     * This request goes straight to WxManagerHolder, not through the Umeng login path used by
     * loginWithPlatform.
     */
    fun loginWx() {
        WxManagerHolder.instance.sendLoginRequest()
    }

    fun loginWithPlatform(
        context: Activity,
        platform: SHARE_MEDIA,
        callbacks: UmLoginCallback
    ) {
        // The platform login runs through UmManagerHolder, and callbacks receive its result for
        // this Activity.
        UmManagerHolder.instance.login(context, platform, callbacks)
    }

}
