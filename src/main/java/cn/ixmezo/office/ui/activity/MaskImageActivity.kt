/*
 * Shows the image named by the "path" extra and lets the user lay a tiled, rotated text watermark
 * over it through a bottom dialog. Each confirm first resets the view to the original image. The
 * watermark is then always drawn on the original file, never on top of an earlier result. Drawing
 * and saving run on a worker thread, and the result overwrites one fixed JPEG in the app's
 * external files directory. The isChange flag decides whether that output or the original is the
 * current image. Both the displayed image and the share action follow getCurrentPath.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.databinding.ActivityMaskImageBinding
import cn.ixmezo.office.ui.dialog.MaskBottomDialog
import cn.ixmezo.office.ui.model.CommonViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.watermark.androidwm_light.WatermarkBuilder
import com.watermark.androidwm_light.bean.WatermarkText
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.showLoadingExt
import model.WaterMarkData

class MaskImageActivity : BaseAppActivity<CommonViewModel, ActivityMaskImageBinding>() {

    /** 设置的水印 */
    private var waterMaskData: WaterMarkData? = null

    /** 要设置水印的照片路径 */
    private val filePath by lazy {
        // Read on first use, which happens in initView. If the extra is absent, the !! throws. The
        // start function always sets it.
        intent.getStringExtra("path")!!
    }

    /** 这个照片路径是专门用来展示以及输出的 */
    private val outPutPath by lazy {
        // A single fixed file, so each new watermark replaces the previous output.
        getExternalFilesDir(null).toString() + "/mask.jpg"
    }

    /** 当前图片应该显示的是 哪一张路径.(如果修改了水印，就用专门设置的输出路径) */
    private var isChange = false

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("水印工具")
        titleBar.setRightIcon(ContextCompat.getDrawable(this, R.mipmap.icon_mask_share))
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                //跳转分享
                if (checkVipAccess(true, true)) {
                    // Shares the watermarked output after a successful save. Otherwise it shares
                    // the original file.
                    ActivityUtils.startActivity(IntentUtils.getShareImageIntent(getCurrentPath()))
                }
            }
        })
        Glide.with(mBind.ivImage).load(filePath).into(mBind.ivImage)
        //去加水印
        setOnclickNoRepeat(mBind.llMaskRoot) {
            if (it == mBind.llMaskRoot) {
                // Passes in the last confirmed watermark, or null if none has been set or it was
                // cleared.
                MaskBottomDialog(
                    this,
                    waterMaskData,
                    object : MaskBottomDialog.MaskDialogCallback {
                        override fun onConfirm(entity: WaterMarkData) {
                            //执行加水印
                            LogUtils.d(entity)
                            //将图片恢复为原图
                            reloadView()
                            // An empty text is treated as removing the watermark. No file is
                            // written.
                            if (entity.waterStr.isEmpty()) {
                                //取消了水印
                                waterMaskData = null
                                return
                            }
                            waterMaskData = entity
                            // This loading indicator is dismissed on the UI thread once the worker
                            // thread finishes.
                            showLoadingExt("处理水印中...")
                            //异步处理图片
                            Thread {
                                // 加载原始图片
                                val bitmap = BitmapFactory.decodeFile(filePath)
                                // 为图片添加水印
                                val watermark = WatermarkBuilder.create(this@MaskImageActivity, bitmap).loadWatermarkText(
                                    WatermarkText(entity.waterStr + "　　　" + entity.waterStr)
                                        .setPositionX(0.5).setPositionY(0.5)
                                        .setTextColor(Color.parseColor(entity.colorStr))
                                        .setTextAlpha(entity.waterAlpha).setRotation(-30.0)
                                        .setTextSize(entity.waterSize.toDouble())
                                ).setTileMode(true).getWatermark()
                                // The builder draws the text twice, joined by three ideographic
                                // spaces. It is centred at 0.5/0.5, rotated -30 degrees and
                                // repeated over the whole image in tile mode, with the dialog's
                                // colour, alpha and size.
                                val markedBitmap = watermark.getOutputImage()
                                // The old output is deleted first, so the save writes a new file
                                // rather than leaving the earlier result.
                                if (FileUtils.isFileExists(outPutPath)) {
                                    //删除旧的输出文件
                                    FileUtils.delete(outPutPath)
                                }
                                //保存新的文件
                                val isSaved = ImageUtils.save(
                                        markedBitmap,
                                        outPutPath,
                                        Bitmap.CompressFormat.JPEG
                                    )
                                // When the save fails, isChange is set to false below. Display and
                                // sharing then fall back to the original.
                                if (isSaved) {
                                    ToastUtils.showShort("修改水印成功!")
                                }
                                runOnUiThread {
                                    dismissLoadingExt()
                                    //展示新图片
                                    isChange = isSaved
                                    // Memory and disk caching are off because the output path is
                                    // the same string every time. A cached load would show the
                                    // previous watermark.
                                    Glide.with(mBind.ivImage).load(getCurrentPath())
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(mBind.ivImage)
                                    // 释放资源
                                    bitmap.recycle()
                                }
                            }.start()
                        }

                        override fun onCancel() {
                        }
                    }).run {
                    showPopup(this@MaskImageActivity)
                }
            }
        }
    }

    //重新加载图片，
    private fun reloadView() {
        //初始刷新一下图片
        Glide.with(mBind.ivImage).load(filePath).into(mBind.ivImage)
        // Marks the original file as current, matching the image just loaded.
        isChange = false
    }

    /** 当前图片应该显示的路径 */
    private fun getCurrentPath(): String {
        return if (isChange) outPutPath else filePath
    }

    companion object MaskImageLauncher {
        /**
         * The top activity supplies the context for the intent, so callers only pass the image
         * path.
         */
        fun start(path: String) {
            val intent = Intent(
                ActivityUtils.getTopActivity(),
                MaskImageActivity::class.java
            )
            intent.putExtra("path", path)
            ActivityUtils.startActivity(intent)
        }
    }
}
