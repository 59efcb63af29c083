package cn.ixmezo.office.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.common.ext.startRotationAnimation
import cn.ixmezo.office.data.response.EventData
import cn.ixmezo.office.data.response.FileTransforData
import cn.ixmezo.office.databinding.ActivityFileToPdfactivityBinding
import cn.ixmezo.office.ui.dialog.NotifyFransformHintDialog
import cn.ixmezo.office.ui.dialog.ReNameDialog
import cn.ixmezo.office.ui.model.FileTransformViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.zp.z_file.content.ZFileBean
import compresslistener.CompressListener
import eventbus.AppEventBus
import imageengine.PickerImageEngine
import java.io.File
import me.hgj.mvvmhelper.ext.k
import me.jessyan.autosize.utils.AutoSizeUtils
import pickerconfig.MimeTypes
import pickerlistener.KeyValueResultListener
import pickerlistener.ResultListener
import top.zibin.luban.Luban

/**
 * 文件转换
 */
class FileTransformActivity : BaseAppActivity<FileTransformViewModel, ActivityFileToPdfactivityBinding>() {
    /**
     * Defaults to -1 when started without actionStart. Types 4, 5 and 6 pick images, and every
     * other value opens ImportFileListActivity.
     */
    private val mType by lazy { intent.getIntExtra("type", -1) }
    val notifyFransformHintDialog by lazy { NotifyFransformHintDialog(this) }

    override fun initView(savedInstanceState: Bundle?) {
        resetView()

        k(mBind.ivLeftImg) {
            when (it) {
                mBind.ivLeftImg -> when (mType) {
                    // Image picking only starts if checkVipAccess returns true. Otherwise nothing
                    // happens on this tap.
                    4, 5, 6 -> if (checkVipAccess(true,true)) pickImages()
                    else -> {
                        ImportFileListActivity.actionStart(mType)
                    }
                }
            }
        }
    }

    private fun resetView() {
        val config = viewModel.getTransformConfig(mType)
        titleBar.Y(config.title)

        mBind.ivLeftImg.setImageResource(config.leftImg)
        mBind.ivRightImg.setImageResource(config.rightImg)
        mBind.tvLeftStr.setText(config.leftStr)
        mBind.tvRightStr.setText(config.rightStr)
        mBind.ivTypeHint.setImageResource(config.typeHint)
    }

    override fun initData() {
        super.initData()
        // Results from other screens arrive on these keys. The observers are bound to this
        // activity's lifecycle, so events are handled only while it is alive.
        AppEventBus.get("file_to_pdf", ZFileBean::class.java)
            .observe(this) {
                onFileToPdfResult(it)
            }

        AppEventBus.get("file_to_image", ZFileBean::class.java)
            .observe(this) {
                onFileToImageResult(it)
            }
        AppEventBus.get("pdf_to_word", ZFileBean::class.java)
            .observe(this) {
                onPdfToWordResult(it)
            }



        AppEventBus.get("transfor_success", FileTransforData::class.java)
            .observe(this) {
                onTransformSuccess(it)
            }
    }


    private fun onFileToPdfResult(it: ZFileBean) {
        // The left icon is chosen by file extension. Any other extension keeps the icon set by
        // resetView.
        when (com.zp.z_file.util.a.c(it.filePath)) {
            "doc" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_word)
            "ppt" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_pdf)
            "xls" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_excel)
            "docx" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_word)
            "pptx" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_pdf)
            "xlsx" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_excel)
        }
        showHint()
    }

    private fun onFileToImageResult(it: ZFileBean) {
        showHint()
    }

    private fun onPdfToWordResult(it: ZFileBean) {
        showHint()

    }
    /**
     * Stays null until showHint first runs. It is kept so resetState can stop the rotation.
     */
    var animator:ObjectAnimator?= null

    private fun onTransformSuccess(t: FileTransforData) {
        resetState()
        if (notifyFransformHintDialog.C()) notifyFransformHintDialog.o()
    }


    /**
     * Resets state here so the rotation animator does not keep running after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetState()
    }

    private fun resetState() {
        // Restores the title, icons and labels for mType, undoing the changes showHint and
        // RenameCallback made.
        me.hgj.mvvmhelper.ext.b.a(mBind.tvTransformStr)
        resetView()
        animator?.let {
            // Only a running animator is stopped. A null or finished one is left alone.
            if (it.isRunning) {
                it.pause()
                it.cancel()
            }
        }
    }

    private fun showHint() {
        // The transform icon spins for 3000 ms. The returned animator is stored so resetState can
        // stop it early.
        animator = mBind.ivTransform.startRotationAnimation(3000)
        me.hgj.mvvmhelper.ext.b.g(mBind.tvTransformStr)
        XPopup.Builder(this).V(true)
            .n0(AutoSizeUtils.dp2px(this, 50f))
            .r(notifyFransformHintDialog).K()
    }


    /**
     * A nested, not inner, class, so it holds the activity explicitly. Being nested, it can still
     * reach private members such as showHint and mType.
     */
    class RenameCallback(
        private val activity: FileTransformActivity,
        private val result: ArrayList<LocalMedia>
    ) : ReNameDialog.OnRenameListener {
        override fun onRename(name: String) {
            activity.showHint()
            // Shows the count of picked images, for example 3 images gives "3张图片".
            activity.mBind.tvLeftStr.text = result.size.toString()+"张图片"
            activity.mBind.ivLeftImg.setImageResource(R.mipmap.icon_image)
            // Posts the mapped media values together with mType and the name entered in the
            // dialog.
            AppEventBus.get("image_to_file")
                .post(EventData(result.map { it.o() }, activity.mType, name))
        }
    }

    private fun pickImages() {
        reportMobEvent("Tool_watermark")
        PictureSelector.create(this)
            .i(MimeTypes.image())
            .p0(10)
            .j0(PickerImageEngine.create())
            .X { context, list, call ->
                compressImages(context, list, call)
            }
            .e(object : ResultListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result, or a null first entry, shows an error toast and opens no
                    // rename dialog.
                    if (result.isEmpty() || result[0] == null) {
                        ToastUtils.S("获取文件失败！")
                    } else {
                        val dialog = ReNameDialog(this@FileTransformActivity, RenameCallback(this@FileTransformActivity, result))
                        dialog.showPopup(this@FileTransformActivity)
                    }
                }

                override fun onCancel() {}
            })
    }


    private fun compressImages(
        context: Context, source: ArrayList<String>,
        call: KeyValueResultListener?
    ) {
        // Both success and error report back with the original source, so every image gets a
        // callback. On error, or when compressFile is null, the path passed on is null.
        Luban.with(context)
            .y(source)
            .p(100)
            .C(object : CompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    call?.onCallback(source, null)
                }
            }).r()
    }

    companion object Launcher {
        /**
         * The type decides the screen configuration in resetView and which branch the left image
         * tap takes.
         */
        fun actionStart(type: Int) {
            Intent(ActivityUtils.P(), FileTransformActivity::class.java).apply {
                putExtra("type", type)
                ActivityUtils.startActivity(this)
            }
        }
    }

}
