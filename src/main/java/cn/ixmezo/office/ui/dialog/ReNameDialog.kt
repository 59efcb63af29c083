/*
 * Centered popup with a name field and cancel and confirm buttons. Confirm passes the field's
 * current text to OnRenameListener, cancel notifies nobody, and both then dismiss the popup.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import cn.ixmezo.office.R
import cn.ixmezo.office.databinding.DialogRenameBinding
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

/**
 *    desc   : 重命名
 */
class ReNameDialog(context: Context, val callBack: OnRenameListener) : CenterPopupView(context) {

    private val mBind by lazy { DialogRenameBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_rename
    }

    override fun onCreate() {
        super.onCreate()
        setOnclickNoRepeat(mBind.tvCancel, mBind.tvConfirm) {
            when (it) {
                mBind.tvCancel -> {

                }
                mBind.tvConfirm -> {
                    // The text is passed exactly as typed, with no trimming or empty check.
                    callBack.onRename(mBind.etName.text.toString())
                }
            }
            dismiss()
        }
    }

    interface OnRenameListener {
        fun onRename(name: String)
    }
}
