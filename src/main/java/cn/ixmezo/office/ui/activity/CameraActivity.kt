package cn.ixmezo.office.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.download.AppFileManager
import capture.CameraEventListener
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.data.response.CameraViewModel
import cn.ixmezo.office.databinding.ActivityCameraBinding
import cn.ixmezo.office.ui.dialog.CameraSplashDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import compress.CompressListener
import engine.ImageEngineFactory
import java.io.File
import me.hgj.mvvmhelper.ext.b
import media.MimeTypes
import picker.KeyValueResultCallback
import picker.ResultCallbackListener
import top.zibin.luban.Luban

class CameraActivity : BaseAppActivity<CameraViewModel, ActivityCameraBinding>() {
    companion object {
        /**
         * The type is read back in initView, which falls back to 6 when it is absent.
         */
        fun start(type: Int) {
            val intent = Intent(com.blankj.utilcode.util.a.P(), CameraActivity::class.java)
            intent.putExtra("type", type)
            com.blankj.utilcode.util.a.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // This is set before the binding block because the hint and title below are read from the
        // view model.
        viewModel.mType = intent.getIntExtra("type", 6)
        binding.run {
            initTitleBar()
            tvAnim.text = viewModel.typeHint
            initCamera(camera)
            // A single click handler serves both views and tells them apart by identity.
            me.hgj.mvvmhelper.ext.k(ivCover, tvPick) {
                if (it == ivCover) {
                    camera.P()
                } else if (it == tvPick) {
                    openPicker()
                }
            }
        }

        if (viewModel.needsHandWritingClear()) {
            CameraSplashDialog(this, viewModel.mType2).showPopup(this)
        }
        // This checks mType2, not the mType set above.
        if (viewModel.mType2 == 17) {
            b.a(binding.tvAnim)
        }
    }

    private fun initTitleBar() {
        titleBar.apply {
            k(com.daldero.module.user.R.drawable.bar_arrows_left_white)
            setBackgroundResource(R.color.HEX_000000)
            C(false)
            Z(ContextCompat.getColor(this@CameraActivity, R.color.HEX_FFFFFF))
            Y(viewModel.typeTitle)
        }
    }


    //拍照
    private fun initCamera(camear: CameraView) {
        // Binding to this activity's lifecycle lets the view open and close the camera together
        // with the screen.
        camear.setLifecycleOwner(this)
        camear.l(object : CameraEventListener() {
            override fun onPictureTaken(result: PictureResult) {
                // Each shot is written to a new temp path ending in picture.jpg. toFile passes
                // null when writing fails, so only a saved file reaches recognition.
                val tempFilePath = AppFileManager.createTempPathWithSuffix("picture.jpg")
                val file = File(tempFilePath)
                result.toFile(file) {
                    if (it == null) {
                        ToastUtils.S("保存拍照失败！")
                    } else {
                        viewModel.recognizeImage(it.absolutePath)
                    }
                }
            }

        })
    }

    override fun initObserver() {
        super.initObserver()
        // Each result stream opens its own result screen. The text result also carries mType2 and
        // the source image path.
        viewModel.textLiveData.observe(this) {
            ImgToTextActivity.start(viewModel.mType2, viewModel.imagePath, it)
        }
        viewModel.excelLiveData.observe(this) {
            ImgToExcelActivity.start(it)
        }
        viewModel.jsonLiveData.observe(this) {
            OCRResultActivity.actionStart(it)
        }
        viewModel.imageLiveData.observe(this) {
            LogUtils.a(it)
            ClearHandWritingResultActivity.start(it)
        }
    }


    //从相册中挑选图片
    private fun openPicker() {
        PictureSelector.create(this)
            .i(MimeTypes.ofImage())
            .p0(1)
            .j0(ImageEngineFactory.create())
            .X { context, source, call -> compressImages(context, source, call) }
            .e(object : ResultCallbackListener<LocalMedia> {
                // Only the first selected item is used. An empty list or a null first entry is
                // reported as a failure.
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    if (result.isNullOrEmpty() || result[0] == null) {
                        ToastUtils.S("获取文件失败！")
                        return
                    }
                    val file = result[0]
                    val realPath = file.o()
                    // An empty path counts as a failure, the same as no selection.
                    if (!TextUtils.isEmpty(realPath)) {
                        viewModel.recognizeImage(realPath)
                    } else {
                        ToastUtils.S("获取文件失败！")
                    }
                }

                // Cancelling is silent: no toast, and nothing is recognized.
                override fun onCancel() {}
            })
    }

    /**
     * Each source is reported to the callback with its compressed path. On error it is still
     * reported, with a null path.
     */
    private fun compressImages(context: Context, source: ArrayList<*>, callback: KeyValueResultCallback?) {
        Luban.with(context)
            .y(source)
            .p(100)
            .C(object : CompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String?, compressFile: File?) {
                    callback?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    callback?.onCallback(source, null)
                }
            }).r()
    }
}
