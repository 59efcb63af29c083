/*
 * Runs one file-conversion screen. Its title, icons and labels come from the view model's config
 * for the launch type. Tapping the left icon either opens the image picker (types 4–6, after
 * checkVipAccess) or opens ImportFileListActivity with the same type. Results come back through
 * LiveEventBus channels, not activity results. Each file event, and each confirmed rename after
 * picking images, starts the rotation animation, shows the progress text and pops the hint dialog.
 * The "transfor_success" event reverses this by hiding the text, reapplying the config and
 * stopping the animator.
 */
package cn.ixmezo.office.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import com.melretia.onlinelibrary.glide.GlideEngine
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
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.util.ZFileHelp
import java.io.File
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.visible
import me.jessyan.autosize.utils.AutoSizeUtils
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 文件转换
 */
class FileTransformActivity : BaseAppActivity<FileTransformViewModel, ActivityFileToPdfactivityBinding>() {
    /**
     * Defaults to -1 when started without launcher. Types 4, 5 and 6 pick images, and every
     * other value opens ImportFileListActivity.
     */
    private val mType by lazy { intent.getIntExtra("type", -1) }
    /**
     * One dialog instance is reused by every showHint call. onTransformSuccess dismisses it only
     * when it is showing.
     */
    val notifyFransformHintDialog by lazy { NotifyFransformHintDialog(this) }

    override fun initView(savedInstanceState: Bundle?) {
        resetView()

        setOnclickNoRepeat(mBind.ivLeftImg) {
            when (it) {
                mBind.ivLeftImg -> when (mType) {
                    // The picker opens only when checkVipAccess returns true. Otherwise nothing
                    // happens on this tap.
                    4, 5, 6 -> if (checkVipAccess(true,true)) pickImages()
                    else -> {
                        ImportFileListActivity.launcher(mType)
                    }
                }
            }
        }
    }

    private fun resetView() {
        // The config values are used as resource ids. resetView runs again from resetState to undo
        // the icon and label changes that the event handlers and RenameCallback make.
        val config = mViewModel.getTransformConfig(mType)
        titleBar.setTitle(config.title)

        mBind.ivLeftImg.setImageResource(config.leftImg)
        mBind.ivRightImg.setImageResource(config.rightImg)
        mBind.tvLeftStr.setText(config.leftStr)
        mBind.tvRightStr.setText(config.rightStr)
        mBind.ivTypeHint.setImageResource(config.typeHint)
    }

    override fun initObserver() {
        super.initObserver()
        // Every LiveEventBus observer here is tied to this activity's lifecycle. The three
        // ZFileBean channels all end in showHint, and only file_to_pdf also changes the left icon.
        LiveEventBus.get("file_to_pdf", ZFileBean::class.java)
            .observe(this) {
                onFileToPdfResult(it)
            }

        LiveEventBus.get("file_to_image", ZFileBean::class.java)
            .observe(this) {
                onFileToImageResult(it)
            }
        LiveEventBus.get("pdf_to_word", ZFileBean::class.java)
            .observe(this) {
                onPdfToWordResult(it)
            }



        LiveEventBus.get("transfor_success", FileTransforData::class.java)
            .observe(this) {
                onTransformSuccess(it)
            }
    }


    private fun onFileToPdfResult(it: ZFileBean) {
        // The icon is picked by file suffix. For example, report.xlsx shows icon_excel. Suffixes
        // not listed, such as pdf, keep the icon that came from the config.
        when (ZFileHelp.getFileTypeBySuffix(it.filePath)) {
            "doc" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_word)
            "ppt" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_ppt)
            "xls" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_excel)
            "docx" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_word)
            "pptx" -> mBind.ivLeftImg.setImageResource(R.mipmap.icon_ppt)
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
     * Holds the animator from the most recent showHint so that resetState can stop it. It is null
     * until the first showHint call.
     */
    var animator:ObjectAnimator?= null

    /**
     * t is not read. The success event only resets the screen and closes the hint if it is open.
     */
    private fun onTransformSuccess(t: FileTransforData) {
        resetState()
        if (notifyFransformHintDialog.isShow()) notifyFransformHintDialog.dismiss()
    }


    override fun onDestroy() {
        super.onDestroy()
        resetState()
    }

    /**
     * First hides the progress text, then restores the config views, then stops the animator.
     * pause and cancel run only while the animator is running.
     */
    private fun resetState() {
        mBind.tvTransformStr.gone()
        resetView()
        animator?.let {
            if (it.isRunning) {
                it.pause()
                it.cancel()
            }
        }
    }

    private fun showHint() {
        // Each call stores the new animator, replacing the earlier reference.
        animator = startRotationAnimation(mBind.ivTransform, 3000)
        mBind.tvTransformStr.visible()
        // The popup is centred horizontally and moved down by 50dp, which AutoSizeUtils converts
        // to pixels for this screen.
        XPopup.Builder(this).isCenterHorizontal(true)
            .offsetY(AutoSizeUtils.dp2px(this, 50f))
            .asCustom(notifyFransformHintDialog).show()
    }


    /**
     * This is a nested class, not an inner class, so it is given the activity explicitly. Kotlin
     * still lets it reach the private showHint and mType.
     */
    class RenameCallback(
        private val activity: FileTransformActivity,
        private val result: ArrayList<LocalMedia>
    ) : ReNameDialog.OnRenameListener {
        override fun onRename(name: String) {
            activity.showHint()
            // The label shows the pick count followed by a fixed suffix. For example, three images
            // give "3" plus that suffix.
            activity.mBind.tvLeftStr.text = result.size.toString()+"张图片"
            activity.mBind.ivLeftImg.setImageResource(R.mipmap.icon_image)
            // compressPath is taken from each picked item in picker order. The payload also
            // carries the launch type and the name the user entered.
            LiveEventBus.get<EventData>("image_to_file")
                .post(EventData(result.map { it.compressPath }, activity.mType, name))
        }
    }

    private fun pickImages() {
        "Tool_watermark".reportMobEvent()
        // Up to 10 images can be picked. Thumbnails load through GlideEngine, and compression is
        // handed to compressImages before onResult runs.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(10)
            .setImageEngine(GlideEngine.getInstance())
            .setCompressEngine(com.luck.picture.lib.engine.CompressFileEngine { context, list, call ->
                compressImages(context, list, call)
            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // If the result is empty or its first entry is null, only a toast is shown and
                    // no rename dialog opens.
                    if (result.isEmpty() || result[0] == null) {
                        ToastUtils.showShort("获取文件失败！")
                    } else {
                        val dialog = ReNameDialog(this@FileTransformActivity, RenameCallback(this@FileTransformActivity, result))
                        dialog.showPopup(this@FileTransformActivity)
                    }
                }

                override fun onCancel() {}
            })
    }


    private fun compressImages(
        context: Context, source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        // Luban's ignoreBy(100) leaves files under 100 KB uncompressed, so those still reach
        // onSuccess.
        Luban.with(context)
            .load(source)
            .ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String?, compressFile: File?) {
                    // Each source is reported with its compressed absolute path, or with null on
                    // error. This way the picker gets one callback per file either way.
                    call?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    call?.onCallback(source, null)
                }
            }).launch()
    }

    companion object {
        /**
         * Puts the type into the "type" extra, which mType reads. If the extra is missing, mType
         * is -1.
         */
        fun launcher(type: Int) {
            Intent(ActivityUtils.getTopActivity(), FileTransformActivity::class.java).apply {
                putExtra("type", type)
                ActivityUtils.startActivity(this)
            }
        }
    }

}
