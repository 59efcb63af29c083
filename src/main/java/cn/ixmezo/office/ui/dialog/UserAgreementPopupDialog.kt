/*
 * Centered consent popup whose body text is built with SpanUtils: plain text interleaved with two
 * colored, clickable titles, each opening CommonWebActivity on a fixed page. The cancel and
 * confirm buttons close the popup and report the choice to OnAgreementListener. The popup's width
 * is capped at 302 dp, converted to pixels.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.ixmezo.office.R
import cn.ixmezo.office.databinding.DialogPopupUserAgreementBinding
import cn.ixmezo.office.ui.activity.CommonWebActivity
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils

class UserAgreementPopupDialog(
    context: Context,
    val callback: OnAgreementListener
) : CenterPopupView(context) {

    val mViewBind: DialogPopupUserAgreementBinding by lazy { DialogPopupUserAgreementBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_popup_user_agreement
    }

    override fun onCreate() {
        // Each setForegroundColor and setClickSpan call applies to the most recent append. The
        // false argument turns off underlining for the link, and create() writes the finished text
        // into tvDetailsStr.
        SpanUtils.with(mViewBind.tvDetailsStr)
            .append("在使用本产品之前，请您阅读本产品相关的")
            .append("《用户协议》").setForegroundColor(Color.parseColor("#535FF2"))
            .setClickSpan(Color.parseColor("#535FF2"), false) {
                openUserAgreement(it)
            }.append("和")
            .append("《隐私政策》").setForegroundColor(Color.parseColor("#535FF2"))
            .setClickSpan(Color.parseColor("#535FF2"), false) {
                openPrivacyPolicy(it)
            }
            .append("，点击“同意并进入“表示您已经完全清楚并接受各条款。")
            .create()
        setOnclickNoRepeat(mViewBind.tvCancel, mViewBind.tvConfirm) {
            // The handler is shared by both buttons, and when picks the branch by comparing view
            // identity.
            when (it) {
                mViewBind.tvCancel -> {
                    // Both buttons call dismiss() before notifying the listener.
                    dismiss()
                    callback.onCancel()
                }

                mViewBind.tvConfirm -> {
                    dismiss()
                    callback.onConfirm()
                }
            }
        }
    }

    private fun openUserAgreement(view: View) {
        CommonWebActivity.start("用户协议", "http://www.office-docs.example/html/eula_office.html")
    }

    private fun openPrivacyPolicy(view: View) {
        CommonWebActivity.start("隐私政策", "http://www.office-docs.example/html/privacy_office.html")
    }

    /**
     * Converts 302 dp to pixels for the current screen, so the popup never grows wider than that.
     */
    override fun getMaxWidth(): Int {
        return AutoSizeUtils.dp2px(context, 302f)
    }

    interface OnAgreementListener {
        fun onCancel()
        fun onConfirm()
    }
}
