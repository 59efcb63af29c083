/*
 * Runs the phone-number login screen: it builds a clickable agreement line, checks the typed
 * number and code, asks LoginMobileViewModel for an SMS code or a login, and reacts to the
 * LiveData those calls return. A code request that delivers a value starts a countdown that
 * disables the SMS button and shows the seconds left. A delivered login result shows a toast and
 * finishes the screen. The Wx button and the title bar's back action also leave the screen.
 */
package com.daldero.module.user.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.daldero.module.user.R
import com.daldero.module.user.data.LoginStatus
import com.daldero.module.user.viewmodel.LoginMobileViewModel
import app.login.LoginConfig
import java.util.concurrent.TimeUnit
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import countdown.CountDownTimerSupport
import countdown.OnCountDownTimerListener
import me.hgj.mvvmhelper.net.LoadStatusEntity

/**
 * desc   : 手机登录界面
 */
class LoginMobileActivity : BaseActivity<LoginMobileViewModel>() {

    private var titleBar: TitleBar? = null
    private var eulaView: TextView? = null
    private var wxLoginButton: View? = null
    private var mobileLoginButton: View? = null
    private var agreementCheckBox: CheckBox? = null
    private var mobileEditText: AppCompatEditText? = null
    private var codeEditText: AppCompatEditText? = null
    private var smsButton: TextView? = null

    override fun getLayoutId(): Int = LoginConfig.mobileLayoutResId

    override fun setUpViews(savedInstanceState: Bundle?) {
        // initView must come before initClick, because initClick passes the current field values
        // to setOnclickNoRepeat, and fields not yet looked up would still be null there.
        initTitleBar()
        initView()
        initClick()
    }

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
            // agreementText must hold at least three ';'-separated parts, or texts[2] throws. For
            // "A;B;C" the line reads A, then B linked to the user agreement, then the fixed
            // joining word, then C linked to the privacy policy. Color.parseColor throws if
            // agreementColor does not parse.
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
        mobileLoginButton = findViewById(R.id.btn_mobile_login)
        mobileEditText = findViewById(R.id.et_input_phone)
        codeEditText = findViewById(R.id.et_input_code)
        smsButton = findViewById(R.id.btn_get_sms)
    }

    private fun openUserAgreement(view: View) {
        BrowserActivity.startActivity(url = LoginConfig.userAgreementUrl)
    }

    private fun openPrivacyPolicy(view: View) {
        BrowserActivity.startActivity(url = LoginConfig.privacyPolicyUrl)
    }

    private fun initClick() {
        // One listener covers the three buttons. The when compares the clicked view with each
        // field, so a view that matches none of them does nothing.
        setOnclickNoRepeat(wxLoginButton, mobileLoginButton, smsButton) { view ->
            when (view) {
                wxLoginButton -> {
                    LoginWXActivity.startActivity()
                    finish()
                }
                smsButton -> {
                    val mobileInput = mobileEditText!!.text.toString().trim()
                    // Only an 11-character trimmed number passes. "138 0000 0000" stays 13
                    // characters after trim, because trim removes whitespace only at the ends, so
                    // it is rejected.
                    if (mobileInput.isEmpty() || mobileInput.length != 11) {
                        ToastUtils.showShort("请输入手机号后登录或者注册")
                        return@setOnclickNoRepeat
                    }
                    // If getSmsCode returns null, nothing is observed and the countdown never
                    // starts. Otherwise onCodeSent runs for each value the LiveData delivers.
                    mViewModel.getSmsCode(mobileInput)?.observe(this) { onCodeSent(it) }
                }
                mobileLoginButton -> {
                    // The checks run in a fixed order: agreement box, then number, then code. Only
                    // the first failing check shows its toast. The code needs at least three
                    // characters after trimming.
                    if (!agreementCheckBox!!.isChecked) {
                        ToastUtils.showShort("请勾选用户协议和隐私政策后登录!")
                        return@setOnclickNoRepeat
                    }
                    val mobileInput = mobileEditText!!.text.toString().trim()
                    if (mobileInput.isEmpty() || mobileInput.length != 11) {
                        ToastUtils.showShort("请输入手机号后登录或者注册")
                        return@setOnclickNoRepeat
                    }
                    val codeInput = codeEditText!!.text.toString().trim()
                    if (codeInput.isEmpty() || codeInput.length < 3) {
                        ToastUtils.showShort("请输入验证码后登录或者注册")
                        return@setOnclickNoRepeat
                    }
                    // A null LiveData leaves the screen open with no message.
                    mViewModel.getLoginMobileCode(mobileInput, codeInput)?.observe(this) { onLoginSucceeded(it) }
                }
            }
        }
    }

    /**
     * The defaults give a 59-second countdown that ticks once per second. The timer reads these
     * values only on its first access, so changing them after that access has no effect on it.
     */
    private var totalMillis = 59000L
    private var intervalMillis = 1000L

    fun getTotalMillis(): Long {
        return totalMillis
    }

    fun setTotalMillis(totalMillis: Long) {
        this.totalMillis = totalMillis
    }

    fun getIntervalMillis(): Long {
        return intervalMillis
    }

    fun setIntervalMillis(intervalMillis: Long) {
        this.intervalMillis = intervalMillis
    }

    /**
     * The timer is created lazily from the current totalMillis and intervalMillis. Each tick
     * disables the SMS button and shows whole seconds left modulo 60: with 42500 ms left,
     * toSeconds gives 42, so the text is "42秒". onFinish re-enables the button and resets its
     * text, and a cancel leaves the button as it is.
     */
    private val countDownTimerSupport: CountDownTimerSupport by lazy {
        CountDownTimerSupport(getTotalMillis(), getIntervalMillis()).apply {
            setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    smsButton?.isEnabled = false
                    "${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60}秒".apply {
                        smsButton?.text = this
                    }
                }

                override fun onFinish() {
                    smsButton?.isEnabled = true
                    smsButton?.text = "获取验证码"
                }

                override fun onCancel() {
                }
            })
        }
    }

    fun getCountDownTimer(): CountDownTimerSupport = countDownTimerSupport

    private fun onCodeSent(result: String) {
        ToastUtils.showShort("验证码已发送!")
        // Calls start() on the single shared timer. The result string is not used.
        getCountDownTimer().start()
    }

    private fun onLoginSucceeded(status: LoginStatus) {
        ToastUtils.showShort("登录成功!")
        finish()
    }

    override fun showLoadError(loadStatus: LoadStatusEntity) {
        super.showLoadError(loadStatus)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared countdown when the screen is destroyed.
        getCountDownTimer().stop()
    }

    override fun onResume() {
        // When titleBar was found, the immersion bar is given it and the configured status bar
        // font. init runs in every case, before super.onResume.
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
         * The default argument is evaluated on each call, taking the top activity from
         * ActivityUtils when none is passed. That activity serves only as the Intent's context.
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, LoginMobileActivity::class.java))
        }
    }
}
