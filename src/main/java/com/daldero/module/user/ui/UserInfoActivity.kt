/*
 * Shows the signed-in user's name and id from LoginConfig, inside a layout also chosen by
 * LoginConfig. It offers logout, and account deletion behind a confirmation dialog. Both send a
 * LoginStatus to UserInfoViewModel.setUserLogout and observe the returned LiveData, whose status
 * decides how much of the app closes.
 */
package com.daldero.module.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.daldero.module.user.R
import com.daldero.module.user.data.LoginStatus
import com.daldero.module.user.viewmodel.UserInfoViewModel

import app.login.LoginConfig

import com.hjq.bar.OnTitleBarListener

class UserInfoActivity : BaseActivity<UserInfoViewModel>() {

    private var titleBar: TitleBar? = null
    private var logoutButton: View? = null
    private var logoffButton: View? = null
    private var nameText: AppCompatTextView? = null
    private var idText: AppCompatTextView? = null

    override fun getLayoutId(): Int {
        return LoginConfig.infoLayoutResId
    }

    /**
     * Order matters: initClick registers logoutButton and logoffButton, which are only assigned in
     * initView, so swapping them would register nulls.
     */
    override fun setUpViews(savedInstanceState: Bundle?) {
        initTitleBar()
        initView()
        initClick()
    }

    private fun initView() {
        logoutButton = findViewById(R.id.btn_logout_user)
        logoffButton = findViewById(R.id.btn_off_user)
        nameText = findViewById(R.id.tv_info_name)
        idText = findViewById(R.id.tv_info_id)
        nameText?.text = LoginConfig.userName
        idText?.text = LoginConfig.userId
    }

    private fun initTitleBar() {
        titleBar = findViewById(R.id.title_app_bar)
        titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(bar: TitleBar?) {
                finish()
            }
        })
    }

    private fun initClick() {
        // it is the clicked view, compared against the two fields to pick the action.
        me.hgj.mvvmhelper.ext.setOnclickNoRepeat(logoutButton, logoffButton) {
            if (it == logoutButton) {
                submitLoginStatus(LoginStatus.USER_LOGOUT)
            } else if (it == logoffButton) {
                // Deletion is only submitted from the confirm callback; dismissing the dialog
                // sends nothing.
                XPopup.Builder(this).asConfirm("注意!", "确定后将注销账号并退出,账号无法找回!!!请谨慎操作!") {
                    submitLoginStatus(LoginStatus.USER_LOGOFF)
                }.show()
            }
        }
    }

    private fun submitLoginStatus(status: LoginStatus){
        status.observeLogin()
    }


    /**
     * The receiver is the submitted status; if setUserLogout returns null, nothing is observed and
     * no result handling runs.
     */
    private fun LoginStatus.observeLogin() {
        mViewModel.setUserLogout(this)?.observe(this@UserInfoActivity,
            {
                onLogoutResult(it)
            })
    }

    /**
     * Any status other than USER_LOGOUT, such as USER_LOGOFF, finishes every activity instead of
     * only this one.
     */
    private fun onLogoutResult(status: LoginStatus) {
        if (status == LoginStatus.USER_LOGOUT) {
            ToastUtils.showShort("已退出当前账号,默认为游客账号")
            finish()
        } else {
            ActivityUtils.finishAllActivities()
        }
    }

    override fun onResume() {
        // The title bar and dark-font flag are applied only when the bar was found, but init runs
        // either way.
        ImmersionBar.with(this, false).apply {
            titleBar?.let {
                titleBar(it)
                statusBarDarkFont(LoginConfig.statusBarDarkFont)
            }
        }.init()
        super.onResume()
    }

    companion object {
        /**
         * With no argument, the top activity is the context for the intent.
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, UserInfoActivity::class.java))
        }
    }
}
