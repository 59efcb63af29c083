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
import event.FileEvent
import me.hgj.mvvmhelper.ext.c
import me.hgj.mvvmhelper.ext.f
import me.hgj.mvvmhelper.ext.h
import me.hgj.mvvmhelper.ext.k
import target.ViewLoadTarget
import titlebar.TitleBarListener
import transition.ResourceTransition
import util.ClipboardUtil
import util.FileUtil

class ImgToTextActivity : BaseAppActivity<CommonViewModel, ActivityImgToTextBinding>() {

    companion object Launcher {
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
        // A missing "type" counts as 6, which gives the plain text title; any other value gives
        // the handwriting title.
        val intExtra = intent.getIntExtra("type", 6)
        val titleText =  if(intExtra == 6){"文字识别"}else{"手写体识别"}
        val bar = mTitleBar
        bar.Y(titleText)
        bar.J(c(R.mipmap.icon_off_check))
        bar.setOnTitleBarListener(object : TitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onTitleClick(titleBar: TitleBar?) {}

            override fun onRightClick(titleBar: TitleBar?) {
                // photoView.f() is read again after the toggle, so the right icon follows the new
                // state.
                mBind.photoView.h(!mBind.photoView.f())
                bar.J(c(if(mBind.photoView.f()){R.mipmap.icon_off_check}else{R.mipmap.icon_open_check}))
            }

        })

        mBind.apply {
            // The "image" extra is required and a missing one throws here; actionStart always puts
            // a non-null path.
            Glide.with(this@ImgToTextActivity).load(intent.getStringExtra("image")!!)
                .into(DrawableTarget(this,photoView))
            etText.setText(intent.getStringExtra("data"))
        }

    }


    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            k(btnCopy,btnTxtToWord,btnExport) {
                when(it){
                    btnCopy->{
                        // The field's current text is copied, including any edits the user made
                        // after recognition.
                        ClipboardUtil.copyText(mBind.etText.text)
                        ToastUtils.S("已复制文本到剪贴板")
                    }
                    btnExport -> {
                        // The file name carries the current time in milliseconds, so repeated
                        // saves do not reuse a name.
                        val path = TextFileSaver.saveText(
                            mBind.etText.text.toString(),
                            "识别文字_${System.currentTimeMillis()}.txt"
                        )
                        // saveText can return null, and then a failure toast is shown instead of a
                        // share.
                        if(path==null)ToastUtils.S("分享文字失败！") else shareFile(path)
                    }

                    btnTxtToWord -> {
                        val path = TextFileSaver.saveText(
                            mBind.etText.text.toString(),
                            "识别文字_${System.currentTimeMillis()}.txt"
                        )
                        // The saved file is posted to the import event before MainActivity is
                        // opened, and then the top activity is finished.
                        FileEvent.getImportFile().postValue(ZFileBean().apply {
                            fileName = FileUtil.getFileName(path)
                            filePath = path
                        })

                        MainActivity.actionStart(this@ImgToTextActivity)
                        ActivityUtils.getTopActivity().finish()
                    }


                }
            }
        }
    }

    /**
     * This shows the loaded image zoomed to 2x with animation; a failed load or a clear leaves the
     * view as it is.
     */
    private class DrawableTarget(private val binding: ActivityImgToTextBinding,photoView: PhotoView) :
        ViewLoadTarget<PhotoView, Drawable>(photoView){
        override fun onLoadFailed(errorDrawable: Drawable?) {

        }
        override fun onResourceReady(resource: Drawable, transition: ResourceTransition<in Drawable>?) {
            binding.photoView.setImageDrawable(resource)
            binding.photoView.setScale(2f,true)
        }

        override fun onResourceCleared(placeholder: Drawable?) {}
    }
}
