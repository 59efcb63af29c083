/*
 * Collects a feedback text and a contact entry, checks that neither is empty, and sends both to
 * the view model as one map. The screen closes once the view model's feedBackResult LiveData
 * emits, and a toast is shown before it closes.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityFeedbackBinding
import cn.ixmezo.office.ui.model.AboutViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class FeedBackActivity : BaseAppActivity<AboutViewModel, ActivityFeedbackBinding>() {
    /**
     * start() takes no Context because it builds the Intent from the top activity that
     * ActivityUtils reports, so any caller can open this screen.
     */
    companion object Launcher {
        fun start() {
            Intent(ActivityUtils.getTopActivity(), FeedBackActivity::class.java).apply {
                ActivityUtils.startActivity(this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("联系我们")

        setOnclickNoRepeat(
            mBind.btnCommit, mBind.tvMobileNum, mBind.tvWxNum
        ) {
            when (it) {
                mBind.tvMobileNum -> {}

                mBind.tvWxNum -> {}

                mBind.btnCommit -> {
                    // Only isEmpty is checked, so input made only of spaces passes. When a field
                    // is empty, the toast is shown and the return leaves the lambda, so no request
                    // is built.
                    if (mBind.etContent.text.toString().isEmpty() || mBind.etPhone.text.toString().isEmpty()) {
                        ToastUtils.showShort("请输入建议和联系方式后提交")
                        return@setOnclickNoRepeat
                    }
                    // The map mixes String and Int values, so it is typed Map<String, Any>. The
                    // "type" entry is always 1 on this screen.
                    val postValue = mapOf(
                        "data" to mBind.etContent.text.toString(),
                        "contacts" to mBind.etPhone.text.toString(),
                        "type" to 1
                    )
                    mViewModel.feedBack(postValue)

                }
            }
        }
    }


    override fun initObserver() {
        super.initObserver()
        // The observer is bound to this activity's lifecycle. Any emitted value leads to the toast
        // and finish().
        mViewModel.feedBackResult.observe(this) {
            onFeedbackSent(it)
        }
    }

    /**
     * The parameter t is not read; only the fact that an emission happened matters.
     */
    private fun onFeedbackSent(t: String) {
        ToastUtils.showShort("您的建议已经提交给客服！")
        finish()
    }


}
