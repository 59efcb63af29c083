/*
 * Shows recognized text beside the image it came from, with the text editable in a field. The
 * launcher's "type" value picks the title: 6, which is also the default, gives one title and any
 * other value gives the other. Glide loads the image through a custom target that sets the
 * drawable and animates the PhotoView to 2x. The title bar's right icon toggles PhotoView zoom. Of
 * the three buttons, copy puts the text on the clipboard. Export saves it to a timestamped .txt
 * file and shares it. The word button saves the same way, posts the file on AppEvents.uploadFile,
 * opens MainActivity and finishes the top activity.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import app.download.TextFileSaver
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.shareFile
import cn.ixmezo.office.databinding.ActivityImgToTextBinding
import cn.ixmezo.office.ui.model.CommonViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.hjq.bar.TitleBar
import com.zp.z_file.content.ZFileBean
import event.AppEvents
import me.hgj.mvvmhelper.ext.getDrawableExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import com.bumptech.glide.request.target.CustomViewTarget
import com.hjq.bar.OnTitleBarListener
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils

class ImgToTextActivity : BaseAppActivity<CommonViewModel, ActivityImgToTextBinding>() {

    companion object Launcher {
        /**
         * The path is stored under "image" and read back with a non-null assertion, so it must be
         * set here.
         */
        fun actionStart(type:Int,path:String,textStr:String){
            Intent(ActivityUtils.getTopActivity(), ImgToTextActivity::class.java).also {
                it.putExtra("data",textStr)
                it.putExtra("image",path)
                it.putExtra("type",type)
                ActivityUtils.startActivity(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to 6, which selects the first title.
        val type = intent.getIntExtra("type", 6)
        val titleText =  if(type == 6){"文字识别"}else{"手写体识别"}
        val bar = titleBar
        bar.setTitle(titleText)
        // The starting icon is the one the right-click handler shows while zoom is on, which
        // matches PhotoView's default zoomable state.
        bar.setRightIcon(getDrawableExt(R.mipmap.icon_off_check))
        bar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onTitleClick(titleBar: TitleBar?) {}

            override fun onRightClick(titleBar: TitleBar?) {
                // photoView.isZoomable() is read again after the toggle, so the right icon follows the new
                // state.
                mBind.photoView.setZoomable(!mBind.photoView.isZoomable())
                bar.setRightIcon(getDrawableExt(if(mBind.photoView.isZoomable()){R.mipmap.icon_off_check}else{R.mipmap.icon_open_check}))
            }

        })

        mBind.apply {
            // The non-null assertion throws if the activity is started without the "image" extra.
            Glide.with(this@ImgToTextActivity).load(intent.getStringExtra("image")!!)
                .into(DrawableTarget(this,photoView))
            etText.setText(intent.getStringExtra("data"))
        }

    }


    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            setOnclickNoRepeat(btnCopy,btnTxtToWord,btnExport) {
                when(it){
                    btnCopy->{
                        ClipboardUtils.copyText(mBind.etText.text)
                        ToastUtils.showShort("已复制文本到剪贴板")
                    }
                    btnExport -> {
                        // The name carries System.currentTimeMillis(), so exports made in
                        // different milliseconds get different files; a null path means saving
                        // failed and only a toast is shown.
                        val path = TextFileSaver.saveText(
                            mBind.etText.text.toString(),
                            "识别文字_${System.currentTimeMillis()}.txt"
                        )
                        if(path==null)ToastUtils.showShort("分享文字失败！") else shareFile(this@ImgToTextActivity, path)
                    }

                    btnTxtToWord -> {
                        val path = TextFileSaver.saveText(
                            mBind.etText.text.toString(),
                            "识别文字_${System.currentTimeMillis()}.txt"
                        )
                        // Returning from the click lambda skips the event post and navigation when
                        // no file was written.
                        if (path == null) { ToastUtils.showShort("转换文字失败！"); return@setOnclickNoRepeat }
                        // Posts the saved file's name and path as a ZFileBean so that observers of
                        // AppEvents.uploadFile receive it.
                        AppEvents.uploadFile.postValue(ZFileBean().apply {
                            fileName = FileUtils.getFileName(path)
                            filePath = path
                        })

                        MainActivity.start(this@ImgToTextActivity)
                        // Finishes whichever activity ActivityUtils reports on top right after
                        // MainActivity is started.
                        ActivityUtils.getTopActivity().finish()
                    }


                }
            }
        }
    }

    /**
     * The target writes through the binding, not through the view it was built with. A failed load
     * leaves the PhotoView unchanged. Clearing does nothing either.
     */
    private class DrawableTarget(private val binding: ActivityImgToTextBinding,photoView: PhotoView) :
        CustomViewTarget<PhotoView, Drawable>(photoView){
        override fun onLoadFailed(errorDrawable: Drawable?) {

        }
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.photoView.setImageDrawable(resource)
            binding.photoView.setScale(2f,true)
        }

        override fun onResourceCleared(placeholder: Drawable?) {}
    }
}
