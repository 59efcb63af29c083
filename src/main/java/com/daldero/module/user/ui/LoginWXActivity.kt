/*
 * Runs the Wx login screen. It builds the same clickable agreement line as the phone screen, and
 * its login button, once the agreement box is checked, asks LoginManagerHolder to start loginWx.
 * Codes come back through LoginLiveData's wxAuthCodeLiveData, which onInitData observes. Each code
 * goes to LoginWXViewModel.getLoginWxCode, and a delivered LoginStatus shows a toast and finishes
 * the screen. The mobile button, shown only when LoginConfig enables it, replaces this screen with
 * LoginMobileActivity.
 */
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
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.visible
import com.hjq.bar.OnTitleBarListener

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
     * onInitData runs after initView, so the code observer is added once the views exist.
     */
    override fun setUpViews(savedInstanceState: Bundle?) {
        initTitleBar()
        initView()
        onInitData()
    }

    override fun getLayoutId(): Int = LoginConfig.wxLayoutResId

    private fun initTitleBar() {
        titleBar = findViewById(R.id.title_app_bar)
        titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
    }

    private fun initView() {
        eulaView = findViewById(R.id.tv_app_eula)
        eulaView?.let {
            // The same precondition as on the phone screen applies: agreementText needs three
            // ';'-separated parts and agreementColor must parse, or building the line throws.
            val texts = LoginConfig.agreementText.split(";")
            SpanUtils.with(it)
                .append(texts[0])
                .append(texts[1])
                .setClickSpan(Color.parseColor(LoginConfig.agreementColor), true) { view ->
                    openUserAgreement(view)
                }
                .append("和")
                .append(texts[2])
                .setClickSpan(Color.parseColor(LoginConfig.agreementColor), true) { view ->
                    openPrivacyPolicy(view)
                }
                .create()
        }
        agreementCheckBox = findViewById(R.id.cb_view)
        wxLoginButton = findViewById(R.id.btn_wx_login)
        wxLoginButton?.clickNoRepeat {
            // The checkbox must be present in the layout, because the !! throws on a null field
            // when the button is clicked.
            if (!agreementCheckBox!!.isChecked) {
                ToastUtils.showShort("请勾选用户协议和隐私政策后登录!")
                return@clickNoRepeat
            }
            // The screen does not finish here. It finishes only in onLoginSucceeded, after
            // wxAuthCodeLiveData delivers a code.
            LoginManagerHolder.instance.loginWx()
        }
        mobileLoginButton = findViewById(R.id.btn_mobile_login)
        mobileLoginButton?.apply {
            // Whether the button is shown depends on mobileLoginEnabled. The click handler is attached
            // either way.
            if (LoginConfig.mobileLoginEnabled)
                visible() else gone()
            clickNoRepeat {
                // Opens the phone screen and finishes this one, so going back from there does not
                // return here.
                LoginMobileActivity.startActivity()
                finish()
            }
        }
    }

    private fun openUserAgreement(view: View) {
        BrowserActivity.startActivity(url = LoginConfig.userAgreementUrl)
    }

    private fun openPrivacyPolicy(view: View) {
        BrowserActivity.startActivity(url = LoginConfig.privacyPolicyUrl)
    }

    override fun onInitData() {
        // The observer is bound to this activity's lifecycle, so codes are handled only while it
        // is alive.
        LoginLiveData.instance.wxAuthCodeLiveData.observe(this) { onWxAuthCode(it) }
    }

    private fun onWxAuthCode(code: String) {
        // Every code received starts a new request. A null result is ignored and leaves the
        // screen open.
        mViewModel.getLoginWxCode(code)?.observe(this) { onLoginSucceeded(it) }
    }

    /**
     * The status contents are ignored, and any delivered value counts as success.
     */
    private fun onLoginSucceeded(status: LoginStatus) {
        ToastUtils.showShort("登录成功!")
        finish()
    }

    override fun onResume() {
        // Same status bar setup as on the phone screen: the title bar is registered only when
        // found, and init always runs before super.onResume.
        val immersionBar = ImmersionBar.with(this, false)
        if (titleBar != null) {
            immersionBar.titleBar(titleBar!!)
            immersionBar.statusBarDarkFont(LoginConfig.statusBarDarkFont)
        }
        immersionBar.init()
        super.onResume()
    }

    companion object {

        /**
         * When no activity is passed, the top activity from ActivityUtils is used only as the
         * Intent's context.
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, LoginWXActivity::class.java))
        }
    }
}
