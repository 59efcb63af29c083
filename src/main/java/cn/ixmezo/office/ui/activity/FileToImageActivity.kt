/*
 * Shows the images named in a FileTransforData extra and lets the user save them to the gallery or
 * share them. Saving runs here, with one ImageSaver call per entry. Sharing goes through the view
 * model, and its imageLiveData later hands back a list of paths. Those paths are turned into
 * content Uris and passed to a share intent. mData is read with !!, so the activity must be
 * started with the "data" extra, as actionStart does.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.data.response.FileTransforData
import cn.ixmezo.office.databinding.ActivityFileToImageBinding
import cn.ixmezo.office.ui.adapter.FileToImageAdapter
import cn.ixmezo.office.ui.model.FileToImageViewModel
import com.blankj.utilcode.util.ActivityUtils
import gallery.ImageSaver
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.vertical
import app.download.ShareFileManager
import com.blankj.utilcode.util.IntentUtils

class FileToImageActivity : BaseAppActivity<FileToImageViewModel, ActivityFileToImageBinding>() {
    /**
     * This value is lazy, so it is first read in initView through mAdapter.
     */
    private val mData by lazy { intent.getParcelableExtra<FileTransforData>("data")!! }
    /**
     * The adapter is filled with mData.imageList once, on first access. Later changes to the list
     * are not pushed to it.
     */
    private val mAdapter by lazy { FileToImageAdapter().apply { setList(mData.imageList) } }

    companion object Launcher {
        fun actionStart(mData: FileTransforData) {
            Intent(ActivityUtils.getTopActivity(), FileToImageActivity::class.java).apply {
                // putExtra takes FileTransforData as a Parcelable here, which matches the
                // getParcelableExtra read in mData.
                putExtra("data", mData)
                ActivityUtils.startActivity(this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("文件转图片")
        with(mBind.rlvList){
            vertical()
            // With start and end visible, spacing appears before the first row and after the last
            // row, as well as between rows.
            divider {
                startVisible = true
                endVisible = true
                setDivider(10,true)
            }
            adapter = mAdapter
        }

        setOnclickNoRepeat(mBind.btnSave,mBind.btnShare){
            when (it){
                mBind.btnSave ->{
                    // A null imageList skips saving entirely. Otherwise each image is saved
                    // separately, in list order.
                    mData.imageList?.forEach { image->
                        ImageSaver.saveToGallery(this@FileToImageActivity, image)
                    }
                }
                mBind.btnShare ->{
                    // The result does not come back here. It arrives later through imageLiveData,
                    // which is observed in initObserver.
                    mViewModel.downImageAndShare(mData.imageList!!)
                }
            }
        }

    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.imageLiveData.observe(this){
            shareImages(it)
        }
    }

    private fun shareImages(list: List<String>) {
            val uriList = ArrayList<Uri>()
            // Paths for which getShareUri returns null are dropped. For example, three paths with
            // one null Uri produce a share of two images.
            list.forEach { imagePath ->
                ShareFileManager.getShareUri(this@FileToImageActivity, imagePath)?.let {
                    uriList.add(it)
                }
            }

			// The share intent is started through ActivityUtils rather than this activity's
			// startActivity.
			ActivityUtils.startActivity(IntentUtils.getShareImageIntent(uriList))

    }
}
