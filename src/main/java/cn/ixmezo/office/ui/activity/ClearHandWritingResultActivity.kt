/*
 * Shows the result of hand-writing removal and lets the user compare it with the original, share
 * it or save it to the gallery. The ConstantData passed to start is read lazily from the intent;
 * its imageBaseStr is loaded as the processed image and originalImagePath as the source.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.shareFile
import cn.ixmezo.office.data.response.ConstantData
import cn.ixmezo.office.databinding.ActivityClearHandWritingResultBinding
import cn.ixmezo.office.ui.model.ClearHandWritingResultViewModel
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide

class ClearHandWritingResultActivity :
    BaseAppActivity<ClearHandWritingResultViewModel, ActivityClearHandWritingResultBinding>() {
    companion object {
        fun start(path: ConstantData) {
            val intent = Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), ClearHandWritingResultActivity::class.java)
            intent.putExtra("path", path)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Throws if the screen is opened without a "path" extra, so it must be opened through start.
     */
    private val path by lazy {
        intent.getParcelableExtra<ConstantData>("path")!!
    }


    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("去除手写")
        mBind.run {
            Glide.with(this@ClearHandWritingResultActivity).load(
                path.imageBaseStr
            ).into(ivResult)
            // Lifting the finger shows the result; any other event, including a cancel, shows the
            // original, so holding the button compares them. Returning true consumes every touch
            // event.
            ivChange.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    Glide.with(this@ClearHandWritingResultActivity).load(
                        path.imageBaseStr
                    ).into(ivResult)
                } else {
                    Glide.with(this@ClearHandWritingResultActivity).load(
                        path.originalImagePath
                    ).into(ivResult)
                }
                true
            }
            me.hgj.mvvmhelper.ext.setOnclickNoRepeat(btnImport, btnSave) {
                if (it == btnImport) {
                    // Shares the result image stored at imageBaseStr.
                    shareFile(this@ClearHandWritingResultActivity, path.imageBaseStr!!)
                } else if (it == btnSave) {
                    // Decodes the result from its path and saves it to the album as JPEG, letting
                    // save2Album recycle the bitmap; a null return selects the failure toast.
                    val bitmap = ImageUtils.getBitmap(path.imageBaseStr)
                    val saved = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, true)
                    ToastUtils.showShort(if (saved != null) "保存到图库成功！" else "保存到图库失败！")
                }
            }
        }
    }
}
