/*
 * Shows the spreadsheet produced from an image. The launcher passes an OcrToExcelData parcel under
 * the "data" key, and initView stores it in the view model and loads its preview URL into the web
 * view. The edit button hands the parcel's excel URL to the view model's upload call; when
 * uploadFileLiveData emits, the observer opens WebPreviewActivity with the emitted fileId and
 * closes this screen. The export button downloads the same URL behind a loading dialog and shares
 * the file when the download succeeds.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.shareFile
import cn.ixmezo.office.data.response.OcrToExcelData
import cn.ixmezo.office.databinding.ActivityImgToExcelBinding
import cn.ixmezo.office.ui.model.ImgToExcelViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.showLoadingExt
import com.blankj.utilcode.util.FileUtils

class ImgToExcelActivity : BaseAppActivity<ImgToExcelViewModel, ActivityImgToExcelBinding>() {

    companion object Launcher{
        /**
         * Starts from whatever activity ActivityUtils reports on top; the "data" key must match
         * the one initView reads.
         */
        fun actionStart(data: OcrToExcelData){
            Intent(ActivityUtils.getTopActivity(), ImgToExcelActivity::class.java).also {
                it.putExtra("data",data)
                ActivityUtils.startActivity(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("提取表格")
        // With no parcel in the intent, ocrToExcelData stays unassigned and nothing loads, yet
        // both buttons still read it.
        intent.getParcelableExtra<OcrToExcelData>("data")?.let {
            mViewModel.ocrToExcelData = it
            mBind.webview.loadUrl(it.preview)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Second half of the edit flow: the upload result replaces this screen with a preview of
        // the uploaded file.
        mViewModel.uploadFileLiveData.observe(this){
            WebPreviewActivity.start("open",it.fileId)
            finish()
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            setOnclickNoRepeat(btnEdit,btnExport){
                when(it){
                    btnEdit -> {
                        mViewModel.upLoadFileByUrl(mViewModel.ocrToExcelData.excel)
                    }
                    btnExport -> {
                        // The local file name is taken from the excel URL string itself, and the
                        // callbacks pair each loading dialog with a dismiss on both success and
                        // error.
                        mViewModel.downLoad(mViewModel.ocrToExcelData.excel,
                            FileUtils.getFileName(mViewModel.ocrToExcelData.excel),
                            downLoadData = {this@ImgToExcelActivity.showLoadingExt("分享中...")},
                            downLoadSuccess = {this@ImgToExcelActivity.dismissLoadingExt();shareFile(this@ImgToExcelActivity, it)},
                            downLoadError = {ToastUtils.showShort("分享失败");this@ImgToExcelActivity.dismissLoadingExt()})
                    }
                }
            }
        }
    }
}
