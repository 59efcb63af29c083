/*
 * Fills a profile and settings page with the app version, filing details, VIP state and user name,
 * and routes taps to login or profile, questions, agreement and privacy pages, feedback chat and
 * the VIP screen. Almost everything reads the shared DataRepository.configData, and when that is
 * null the related views are left as they are and the related taps do nothing. Filing details are
 * set once in initView. VIP and name fields are refreshed in every onResume, so changes made on
 * the VIP or login screens appear when the user comes back.
 */
package cn.ixmezo.office.ui.fragment

import android.os.Bundle
import android.view.View
import cn.ixmezo.office.base.BaseAppFragment
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.databinding.FragmentFourBinding
import cn.ixmezo.office.ui.activity.CommonWebActivity
import cn.ixmezo.office.ui.activity.QuestionListActivity
import cn.ixmezo.office.ui.activity.VipActivity
import cn.ixmezo.office.ui.model.CommonViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.daldero.module.user.ui.LoginWXActivity
import com.daldero.module.user.ui.UserInfoActivity
import com.melretia.onlinelibrary.activity.FeedChatActivity
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.visible
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class FourFragment : BaseAppFragment<CommonViewModel, FragmentFourBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBind.apply {
            // The version name comes from the installed package via AppUtils.
            tvVersion.text = AppUtils.getAppVersionName()
            //获取到备案信息
            DataRepository.configData?.run {
                // The filing row is only ever made visible here, and only when filingName is
                // non-empty; nothing in this class hides it again.
                if (!filingName.isNullOrEmpty()) {
                    rlFilingCode.visible()
                    tvFilingName.text = filingName
                    tvFilingNumber.text = filingNumber
                }
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            // One handler is registered for all six views, and the when below picks the branch by
            // comparing the clicked view.
            setOnclickNoRepeat(
                rlAgreement,
                rlFeedback,
                rlPrivate,
                rlVipRoot,
                rlQuestion,
                ivPortrait
            ) {
                when (it) {
                    ivPortrait -> {
                        //登录验证 设备号登录登陆到微信登录界面
                        DataRepository.configData?.run {
                            // Device-login users go to LoginWXActivity only when isWxLoginEnabled
                            // is set, and otherwise the tap does nothing; other users go to
                            // UserInfoActivity.
                            if (isDeviceLogin) {
                                if (isWxLoginEnabled) {
                                    LoginWXActivity.startActivity()
                                }
                            } else {
                                UserInfoActivity.startActivity()
                            }
                        }
                    }
                    rlQuestion -> {
                        QuestionListActivity.actionStart()
                    }
                    rlAgreement -> {
                        CommonWebActivity.start(
                            "用户协议", "http://www.office-app.example/html/eula_office.html"
                        )
                    }
                    rlFeedback -> {
                        // The chat is started from the current top activity; a null app id or user
                        // id is passed as an empty string.
                        DataRepository.configData?.apply {
                            LogUtils.a(feedbackUserId)
                            FeedChatActivity.actionStart(
                                ActivityUtils.getTopActivity(),
                                feedbackAppId ?: "", "", feedbackUserId ?: ""
                            )
                        }
                    }
                    rlPrivate -> {
                        CommonWebActivity.start("隐私政策", "http://www.office-app.example/html/privacy_office.html")
                    }
                    // The analytics event is sent before the VIP screen opens, so it is recorded
                    // even if the launch goes no further.
                    rlVipRoot -> {
                        "Mine_vip".reportMobEvent()
                        VipActivity.launch()
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; if configData is null, the VIP and name views keep whatever they
        // showed before.
        DataRepository.configData?.run {
            mBind.apply {
                // showVip controls both the VIP row and its details block, so the two are always
                // shown or hidden together.
                rlVipRoot.visibility = if (showVip) View.VISIBLE else View.GONE
                llVipDetails.visibility = if (showVip) View.VISIBLE else View.GONE
                tvVipTime.text =
                    if (isVip()) "有效期至：${vipTime}" else "尚未升级"
                //获取用户信息
                DataRepository.userData?.user?.let {
                    // Device-login users are labelled by numeric id, so id 42 shows as "用户:42";
                    // others see nickName. If userData or its user is null, the name is left
                    // unchanged.
                    tvNickName.text =
                        if (isDeviceLogin) "用户:%d".format(it.id) else it.nickName
                }
                // The upgrade button is hidden for VIP users and shown for all others.
                if (isVip()) {
                    btnVip.gone()
                } else {
                    btnVip.visible()
                }
            }
        }

    }


}
