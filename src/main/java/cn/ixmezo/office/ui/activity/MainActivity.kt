/*
 * Hosts the app's main screen: a ViewPager2 whose pages are chosen only from the bottom
 * navigation, with swiping turned off. When the view is built it also asks the view model for the
 * user's free count. A login-event observer is registered on the message bus in initObserver and
 * removed in onDestroy. Each login event rebuilds the shared config, user and session values in
 * DataRepository from JSON strings. A back press only closes the app when it follows another one
 * within the time limit.
 */
package cn.ixmezo.office.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.AppConfigData
import cn.ixmezo.office.data.response.UserData
import cn.ixmezo.office.databinding.ActivityMainBinding
import cn.ixmezo.office.ui.adapter.MainAdapter
import cn.ixmezo.office.ui.model.MainViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ktx.immersionBar
import com.daldero.module.user.data.LoginEventData
import app.login.LoginConfig
import me.hgj.mvvmhelper.ext.gson
import com.jeremyliao.liveeventbus.LiveEventBus as MessageBus

class MainActivity : BaseAppActivity<MainViewModel, ActivityMainBinding>() {

    /** 第一次点击返回键的时间戳 */
    private var lastBackPressTime: Long = 0L

    /** 再次点击退出的时间阈值（毫秒） */
    private val exitIntervalMs = 2000

    override fun showToolBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarDarkFont(true) // true表示状态栏字体为黑色
        }
        mViewModel.getUserFreeCount()
        // 设置页面缓存数量为3
        mBind.viewPager.adapter = MainAdapter(this)
        // If the adapter holds the four pages the menu selects, a limit of 3 keeps every page
        // alive whichever one is current, so switching tabs does not recreate them.
        mBind.viewPager.offscreenPageLimit = 3
        // 禁止 ViewPager2 用户滑动切换页面
        mBind.viewPager.isUserInputEnabled = false
        //取消底部菜单默认图标颜色
        mBind.navView.itemIconTintList = null
        // Each branch reports an event name and jumps straight to the page, with no scroll
        // animation. Returning true at the end marks the tapped item as selected, even for an id
        // that none of the branches match.
        mBind.navView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.navigationOne -> {//文档
                    "Document".reportMobEvent()
                    mBind.viewPager.setCurrentItem(MainAdapter.PAGE_ONE, false)
                }
                R.id.navigationTwo -> {
                    "Tool".reportMobEvent()
                    mBind.viewPager.setCurrentItem(MainAdapter.PAGE_TWO, false)
                }
                R.id.navigationThree -> {
                    "Template".reportMobEvent()
                    mBind.viewPager.setCurrentItem(MainAdapter.PAGE_THREE, false)
                }
                R.id.navigationFour -> {
                    "Mine".reportMobEvent()
                    mBind.viewPager.setCurrentItem(MainAdapter.PAGE_FOUR, false)
                }
            }
            true
        }


    }

    /**
     * observeForever is not tied to this activity's lifecycle. It must be paired with the
     * removeObserver call in onDestroy, using the same key, type and observer instance.
     */
    override fun initObserver() {
        //监听登录事件
        MessageBus.get("LoginEventData", LoginEventData::class.java)
            .observeForever(loginEvent)
    }


    override fun onDestroy() {
        MessageBus.get("LoginEventData", LoginEventData::class.java).removeObserver(loginEvent)
        super.onDestroy()
    }

    /**
     * Held as a single field so that the same instance is both added and removed. Property
     * initializers run in the constructor, so it exists before initObserver is called.
     */
    private val loginEvent : Observer<LoginEventData> = Observer {
        //更新个人中心数据。Vip数据
        DataRepository.configData = null
        DataRepository.userData = null
        DataRepository.sessionid = ""
        val configModel: AppConfigData? =
            gson.fromJson(it.loginConfigStr, AppConfigData::class.java)
        DataRepository.configData = configModel
        val userModel: UserData? =
            gson.fromJson(it.loginUserStr, UserData::class.java)
        DataRepository.userData = userModel
        // The session is read from the userData just set. If it is null, sessionid stays the
        // empty string set above.
        val userData = DataRepository.userData
        if (userData != null) {
            DataRepository.sessionid = userData.sessionid
        }

        // The login config's user info is set only when the parsed user data has a user object,
        // with the id passed as a string.
        DataRepository.userData?.user?.let {
            LoginConfig.setUserInfo(it.nickName, it.id.toString())
        }
    }

    /**
     * 连续点击两次才能退出APP
     */
    override fun onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at 10000 ms records 10000. A press at 11500 gives 1500 < 2000 and exits. A press
        // at 12500 instead gives 2500, toasts again and records 12500.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime < exitIntervalMs) {
            // 两次点击间隔内，退出应用
            ActivityUtils.finishAllActivities()
        } else {
            // 记录第一次点击时间并提示
            lastBackPressTime = currentTime
            ToastUtils.showShort("再按一次退出程序")
        }
    }

    companion object MainStarter {

        fun start(activity: Activity) {
            ActivityUtils.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

}
