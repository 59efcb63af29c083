/*
 * Positioned popup that announces the finished conversion of data.fileName and offers an open
 * button that routes by result type. When data.imageList is present, it opens the image result
 * screen with the whole data; otherwise it opens a web preview by file id. It dismisses after
 * either route.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.FileTransforData
import cn.ixmezo.office.databinding.DialogNotifyFransformBinding
import cn.ixmezo.office.ui.activity.FileToImageActivity
import cn.ixmezo.office.ui.activity.WebPreviewActivity
import com.lxj.xpopup.core.PositionPopupView
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils

class NotifyFransformDialog(context: Context, val data:FileTransforData): PositionPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_notify_fransform
    }
    private val binding by lazy {
        DialogNotifyFransformBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        // The file name fills one of two message formats, chosen by whether imageList is null.
        binding.tvHint.text = String.format(if (data.imageList == null)"“%s”已转换完毕，点击查看" else "“%s”已转换完毕，已保存至“文档”页",data.fileName)
        setOnclickNoRepeat(binding.btnOpen){
            if (it == binding.btnOpen){
                if(data.imageList != null){
                    FileToImageActivity.actionStart(data)
                }else{
                    // fileId is forced non-null here, so data without images must carry an id or
                    // this throws.
                    WebPreviewActivity.start("open",data.fileId!!)
                }
                dismiss()
            }
        }
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 358.5 dp, converted to pixels for the current screen.
        return AutoSizeUtils.dp2px(context,358.5f)
    }
}
