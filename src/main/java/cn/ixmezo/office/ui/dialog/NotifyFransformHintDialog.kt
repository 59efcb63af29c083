/*
 * Positioned popup that shows a fixed hint message about a conversion possibly taking a long time,
 * with a close button that only dismisses it.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import cn.ixmezo.office.R
import cn.ixmezo.office.databinding.DialogNotifyFransformHintBinding
import com.lxj.xpopup.core.PositionPopupView
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils

class NotifyFransformHintDialog(context: Context): PositionPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_notify_fransform_hint
    }
    private val binding by lazy {
        DialogNotifyFransformHintBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvHint.text = "因文件大小等因素可能转换时间较长，可继续其他操作，文件会在该页面继续转换"
        // btnClose is the only view registered, and the click is checked against it before
        // dismissing.
        setOnclickNoRepeat(binding.btnClose){
            if (it == binding.btnClose){
                dismiss()
            }
        }
    }

    /**
     * Uses the same 358.5 dp width cap as NotifyFransformDialog, converted to pixels.
     */
    override fun getMaxWidth(): Int {
        return AutoSizeUtils.dp2px(context,358.5f)
    }


}
