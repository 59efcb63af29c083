package com.daldero.module.user.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.daldero.library.login.LoginLiveData
import com.daldero.library.login.api.LoginManagerHolder
import com.daldero.module.user.R
import com.daldero.module.user.data.LoginStatus
import com.daldero.module.user.viewmodel.LoginWXViewModel
import app.login.LoginConfig
import me.hgj.mvvmhelper.ext.a
import me.hgj.mvvmhelper.ext.d
import me.hgj.mvvmhelper.ext.g
import u4.b

/**
 * desc   : 微信登录界面
 */
class LoginWXActivity : BaseActivity<LoginWXViewModel>() {

    private var titleBar: TitleBar? = null
    private var eulaView: TextView? = null
    private var wxLoginButton: View? = null
    private var mobileLoginButton: View? = null
    private var agreementCheckBox: CheckBox? = null

    /**
     * onInitData runs after initView, so the token observer is added once the views exist.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        initTitleBar()
        initView()
        onInitData()
    }

    override fun getLayoutId(): Int = LoginConfig.getWxLayoutResId()

    private fun initTitleBar() {
        titleBar = findViewById(R.id.title_app_bar)
        titleBar?.D(object : b {
            override fun a(titleBar: TitleBar?) {
                finish()
            }
        })
    }

    private fun initView() {
        eulaView = findViewById(R.id.tv_app_eula)
        eulaView?.let {
            // Needs at least three ';'-separated parts, as on the mobile screen, or indexing
            // throws.
            val texts = LoginConfig.getAgreementText().split(";")
            SpanUtils.with(it)
                .a(texts[0])
                .a(texts[1])
                .setClickSpan(Color.parseColor(LoginConfig.getAgreementColor()), true) { view ->
                    openUserAgreement(view)
                }
                .a("和")
                .a(texts[2])
                .setClickSpan(Color.parseColor(LoginConfig.getAgreementColor()), true) { view ->
                    openPrivacyPolicy(view)
                }
                .p()
        }
        agreementCheckBox = findViewById(R.id.cb_view)
        wxLoginButton = findViewById(R.id.btn_wx_login)
        wxLoginButton?.d {
            // WeChat login requires the agreement checkbox. The mobile button below has no such
            // check.
            if (!agreementCheckBox!!.isChecked) {
                ToastUtils.S("请勾选用户协议和隐私政策后登录!")
                return@d
            }
            // The screen does not finish here. It finishes only in onLoginSucceeded, after
            // secondaryLiveData delivers a token.
            LoginManagerHolder.getInstanceLazy().logoutWx()
        }
        mobileLoginButton = findViewById(R.id.btn_mobile_login)
        mobileLoginButton?.apply {
            // Which of g or a runs depends on isMobileLoginEnabled. The click handler is attached
            // either way.
            if (LoginConfig.isMobileLoginEnabled())
                g() else a()
            d {
                LoginMobileActivity.startActivity()
                finish()
            }
        }
    }

    private fun openUserAgreement(view: View) {
        BrowserActivity.startActivity(url = LoginConfig.getUserAgreementUrl())
    }

    private fun openPrivacyPolicy(view: View) {
        BrowserActivity.startActivity(url = LoginConfig.getPrivacyPolicyUrl())
    }

    override fun onInitData() {
        // The observer is bound to this activity's lifecycle, so tokens are handled only while it
        // is alive.
        LoginLiveData.getInstanceLazy().secondaryLiveData.observe(this) { onLoginToken(it) }
    }

    private fun onLoginToken(it: String) {
        // Every token received starts a new request. A null result is ignored and leaves the
        // screen open.
        viewModel.getLoginWxCode(it)?.observe(this) { onLoginSucceeded(it) }
    }

    private fun onLoginSucceeded(it: LoginStatus) {
        ToastUtils.S("登录成功!")
        finish()
    }

    override fun onResume() {
        val immersionBar = ImmersionBar.t3(this, false)
        if (titleBar != null) {
            immersionBar.h3(titleBar!!)
            immersionBar.T2(LoginConfig.isStatusBarDarkFont())
        }
        immersionBar.a1()
        super.onResume()
    }

    companion object {

        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, LoginWXActivity::class.java))
        }
    }
}
