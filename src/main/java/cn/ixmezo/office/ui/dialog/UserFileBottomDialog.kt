/*
 * Bottom sheet offering rename, delete, share and cancel actions for a file. Each of the four
 * buttons maps to one FileActionListener method. The sheet only reports which action was chosen
 * and leaves the work to the listener.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import cn.ixmezo.office.databinding.DialogUserFileBottomBinding
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import cn.ixmezo.office.R

/**
 *    desc   : user file dialog
 */
class UserFileBottomDialog(context: Context, val callBack: FileActionListener) :
    BottomPopupView(context) {

    /**
     * Bound lazily to popupImplView, which holds the inflated dialog_user_file_bottom layout, so
     * it is first read in onCreate after super.onCreate().
     */
    val mBind: DialogUserFileBottomBinding by lazy { DialogUserFileBottomBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_file_bottom
    }

    override fun onCreate() {
        super.onCreate()
        // All four views share one handler, and when picks the callback by view identity.
        setOnclickNoRepeat(mBind.tvCancel, mBind.tvRename, mBind.tvDelete, mBind.tvShare) {
            when (it) {
                mBind.tvCancel -> {
                    callBack.onCancel()
                }
                mBind.tvRename -> {
                    callBack.onRename()
                }
                mBind.tvDelete -> {
                    callBack.onDelete()
                }
                mBind.tvShare -> {
                    callBack.onShare()
                }
            }
            // Runs after whichever callback fired, cancel included, so the callback always runs
            // before dismiss().
            dismiss()
        }
    }

    interface FileActionListener {
        fun onDelete()
        fun onRename()
        fun onShare()
        fun onCancel()
    }
}
