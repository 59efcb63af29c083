/*
 * Shows a centered popup whose icon and title are chosen from type, and closes it on confirm. For
 * type 17, confirming also clears a DataRepository flag. The binding is created lazily from the
 * popup's inflated layout, so it is first touched in onCreate, after super.onCreate has set up the
 * popup.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import cn.ixmezo.office.R
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.databinding.DialogCameraSplashBinding
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.mvvmhelper.ext.clickNoRepeat

class CameraSplashDialog(context: Context, val type: Int):CenterPopupView(context) {
    private val mBind: DialogCameraSplashBinding by lazy { DialogCameraSplashBinding.bind(popupImplView) }

    override fun getImplLayoutId() = R.layout.dialog_camera_splash

    override fun onCreate() {
        super.onCreate()
        mBind.let {
            // The icon and title are picked once at creation, so changing type afterwards has no
            // effect on what is shown.
            it.ivSplashIcon.setImageResource(getIcon())
            it.tvHintTitle.text = getTitle()
            it.btnConfirm.clickNoRepeat {
                disableHandwritingTip()
                dismiss()
            }
        }
    }

    private fun getIcon():Int{
        return if (type == 17){
            R.mipmap.icon_camera_splash_clear_handwriting
        }else {
            R.mipmap.icon_camera_splash_clear_handwriting
        }
    }

    /**
     * Only type 17 gets a title; any other type leaves the title text empty.
     */
    private fun getTitle():String{
        return if (type == 17){
            "试卷合同去除手写"
        }else {
            ""
        }
    }

    // Stops this splash from being shown again for the handwriting-removal type
    private fun disableHandwritingTip(){
        // For any other type the confirm button only dismisses and leaves the repository
        // untouched.
        if (type == 17){
            DataRepository.isShowSplashClearHandWriting = false
        }
    }
}
