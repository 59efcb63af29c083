/*
 * Captures an image, either from the live camera or from the gallery after compression, and hands
 * its file path to the view model for recognition. The request type sent by the launcher is stored
 * on the view model first, because the hint text, title, splash dialog and recognition all read
 * it. Results come back through four LiveData streams, each observed in initObserver and sent to
 * its own result screen. When capture or picking fails, a short toast is shown and the view model
 * is not called.
 */
package cn.ixmezo.office.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.download.AppFileManager
import com.otaliastudios.cameraview.CameraListener
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.data.response.CameraViewModel
import cn.ixmezo.office.databinding.ActivityCameraBinding
import cn.ixmezo.office.ui.dialog.CameraSplashDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.melretia.onlinelibrary.glide.GlideEngine
import java.io.File
import me.hgj.mvvmhelper.ext.gone
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class CameraActivity : BaseAppActivity<CameraViewModel, ActivityCameraBinding>() {
    companion object {
        /**
         * Starts this screen from whichever activity is on top, so callers need no Context; type
         * selects the recognition mode.
         */
        fun launcher(type: Int) {
            val intent = Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), CameraActivity::class.java)
            intent.putExtra("type", type)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 6 when no type extra was sent; it must be set before the title bar, hint
        // and camera are built, since they read it.
        mViewModel.mType = intent.getIntExtra("type", 6)
        mBind.run {
            initTitleBar()
            tvAnim.text = mViewModel.getTypeHint()
            initCamera(camera)
            // The cover triggers a capture, whose file arrives in onPictureTaken; the pick text
            // opens the gallery instead.
            me.hgj.mvvmhelper.ext.setOnclickNoRepeat(ivCover, tvPick) {
                if (it == ivCover) {
                    camera.takePicture()
                } else if (it == tvPick) {
                    openPicker()
                }
            }
        }

        // The introductory dialog appears only when needsHandWritingClear returns true for the
        // current type.
        if (mViewModel.needsHandWritingClear()) {
            CameraSplashDialog(this, mViewModel.mType).showPopup(this)
        }
        // Type 17 hides the hint text.
        if (mViewModel.mType == 17) {
            mBind.tvAnim.gone()
        }
    }

    private fun initTitleBar() {
        titleBar.apply {
            setLeftIcon(com.daldero.module.user.R.drawable.bar_arrows_left_white)
            setBackgroundResource(R.color.HEX_000000)
            setLineVisible(false)
            setTitleColor(ContextCompat.getColor(this@CameraActivity, R.color.HEX_FFFFFF))
            setTitle(mViewModel.getTypeTitle())
        }
    }


    //拍照
    private fun initCamera(camera: CameraView) {
        // Binding to this activity's lifecycle lets CameraView open and close the camera with the
        // screen.
        camera.setLifecycleOwner(this)
        camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // Each capture is written to a temp path from AppFileManager, and the saved file's
                // absolute path goes to recognition; a null file from toFile means the save
                // failed, so only a toast is shown.
                val tempFilePath = AppFileManager.createTempPathWithSuffix("picture.jpg")
                val file = File(tempFilePath)
                result.toFile(file) {
                    if (it == null) {
                        ToastUtils.showShort("保存拍照失败！")
                    } else {
                        mViewModel.recognizeImage(it.absolutePath)
                    }
                }
            }

        })
    }

    override fun initObserver() {
        super.initObserver()
        // Each result stream opens its own result screen. The text result also carries mType and
        // the source image path.
        mViewModel.textLiveData.observe(this) {
            ImgToTextActivity.actionStart(mViewModel.mType, mViewModel.imagePath, it)
        }
        mViewModel.excelLiveData.observe(this) {
            ImgToExcelActivity.actionStart(it)
        }
        mViewModel.jsonLiveData.observe(this) {
            OCRResultActivity.actionStart(it)
        }
        // The hand-writing result is logged, then opened with its ConstantData.
        mViewModel.imageLiveData.observe(this) {
            LogUtils.a(it)
            ClearHandWritingResultActivity.start(it)
        }
    }


    //从相册中挑选图片
    private fun openPicker() {
        // Opens the gallery for one image; the pick goes through compressImages, and only its
        // compressed path is used for recognition.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.getInstance())
            .setCompressEngine(CompressFileEngine { context, source, call -> compressImages(context, source, call) })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // An empty result or a null first entry ends with a toast and no recognition.
                    if (result.isNullOrEmpty() || result[0] == null) {
                        ToastUtils.showShort("获取文件失败！")
                        return
                    }
                    val file = result[0]
                    val realPath = file.compressPath
                    // If compressPath is empty, the original path is not tried; the pick ends in a
                    // toast.
                    if (!TextUtils.isEmpty(realPath)) {
                        mViewModel.recognizeImage(realPath)
                    } else {
                        ToastUtils.showShort("获取文件失败！")
                    }
                }

                // Cancelling the picker does nothing.
                override fun onCancel() {}
            })
    }

    /**
     * Compresses the picked files with Luban and reports each result back to PictureSelector keyed
     * by its source; ignoreBy(100) leaves images under 100 KB uncompressed.
     */
    private fun compressImages(context: Context, source: ArrayList<*>, callback: OnKeyValueResultCallbackListener?) {
        Luban.with(context)
            .load(source)
            .ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String?, compressFile: File?) {
                    callback?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // On failure the source is reported with a null path, so no compressed file is
                    // recorded for it.
                    callback?.onCallback(source, null)
                }
            }).launch()
    }
}
