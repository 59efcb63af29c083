/*
 * Lists files to import, split across three tabs. The launcher requests MANAGE_EXTERNAL_STORAGE
 * through XXPermissions. Only after the request is granted does it make sure the share temp
 * directory under Downloads exists, empty it and start this screen with the given type. The tab
 * bar drives a ViewPager2 whose adapter is built from that type, and swiping is turned off, so the
 * tabs are the only way to change pages. A banner shows two hint images, and tapping the second
 * opens QuestionListActivity.
 */
package cn.ixmezo.office.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.download.ShareFileManager
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityImportFileListBinding
import cn.ixmezo.office.ui.adapter.ImportFileBannerHintAdapter
import cn.ixmezo.office.ui.adapter.ImportPageAdapter
import cn.ixmezo.office.ui.model.CommonViewModel
import com.blankj.utilcode.util.ActivityUtils
import model.TitleData
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils

class ImportFileListActivity : BaseAppActivity<CommonViewModel, ActivityImportFileListBinding>() {

    /**
     * Read lazily from the intent on first use in initView; defaults to 0 when the extra is
     * absent.
     */
    private val mType by lazy { intent.getIntExtra("type",0) }


    private val mPageAdapter by lazy { ImportPageAdapter(this) }

    companion object {
        fun launcher(type:Int){
            val activity = ActivityUtils.getTopActivity()
            XXPermissions.with(activity)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback{
                    override fun onGranted(permissions: List<String>?, all: Boolean) {
                        // Creating first guarantees the directory exists; deleteAllInDir then
                        // clears its contents so each import session starts with an empty temp
                        // folder.
                        FileUtils.createOrExistsDir(PathUtils.getExternalDownloadsPath()+ShareFileManager.getShareTempDir())
                        FileUtils.deleteAllInDir(PathUtils.getExternalDownloadsPath()+ShareFileManager.getShareTempDir())

                        // Uses the activity captured before the permission request as the context.
                        Intent(activity, ImportFileListActivity::class.java).also {
                            it.putExtra("type",type)
                            ActivityUtils.startActivity(it)
                        }
                    }
                })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("文件列表")

        mBind.run {
            tablayout.run {
                // Tab order sets page positions 0 to 2, so the adapter needs a page for each of
                // the three tabs.
                setTabData(arrayListOf<CustomTabEntity>(TitleData("本地导入"),TitleData("第三方APP导入"),TitleData("系统文件导入")))
                setOnTabSelectListener(object : OnTabSelectListener{
                    override fun onTabReselect(position: Int) {}

                    override fun onTabSelect(position: Int) {
                        // The tab position is passed straight to the pager as the page index.
                        vpImport.setCurrentItem(position,true)
                    }

                })
            }

            vpImport.run {
                setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                // Nothing syncs pager swipes back to the tab bar, so turning swipes off keeps the
                // highlighted tab and the shown page in step.
                isUserInputEnabled = false
                // The adapter gets the type before it is attached to the pager.
                mPageAdapter.initData(mType)
                adapter = mPageAdapter
            }

            bannerHint.setAdapter(ImportFileBannerHintAdapter(mutableListOf<Int>().apply {
                add(R.mipmap.icon_import_to_file_hint_1)
                add(R.mipmap.icon_import_to_file_hint_2)
            })).setOnBannerListener { data, position ->
                when(position) {
                    // Position 1 is the second hint image; taps on the first image do nothing.
                    1 -> {
                        QuestionListActivity.actionStart()
                    }
                }
            }
                .addBannerLifecycleObserver(this@ImportFileListActivity)
        }
    }


}
