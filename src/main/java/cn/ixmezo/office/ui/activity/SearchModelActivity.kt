/*
 * Lets the user search file templates by keyword and open one for preview. The keyboard's search
 * action hands the trimmed text to the view model, and the template list it publishes fills a
 * three-column grid. A tapped item goes ahead only when checkVipAccess(true, true) returns true;
 * the view model is then asked to open that template by id. The file data it publishes later
 * starts WebPreviewActivity in "open" mode with its fileId.
 */
package cn.ixmezo.office.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.data.response.UpLoadFileData
import cn.ixmezo.office.databinding.ActivitySearchModelBinding
import cn.ixmezo.office.ui.adapter.ModelListChildAdapter
import cn.ixmezo.office.ui.model.SearchModelViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar

import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.grid

/**
 * 模板搜索
 */
class SearchModelActivity : BaseAppActivity<SearchModelViewModel, ActivitySearchModelBinding>() {

    /**
     * Lazy so the click listener can refer to mAdapter itself; the row is read from the adapter's
     * current data at the tapped position, so it matches the list last set in initObserver.
     */
    private val mAdapter: ModelListChildAdapter by lazy {
        ModelListChildAdapter().apply {
            //点击模板item跳转打开
            setOnItemClickListener { _, _, position ->
                if (checkVipAccess(true, true)) {
                    // The result comes back later through getTemplateFileData, observed in
                    // initObserver, not as a return value.
                    mViewModel.openTemplateById(
                        mAdapter.data[position].id
                    )
                }
            }

        }
    }

    /**
     * No base toolbar; llSearch is placed under the status bar by ImmersionBar in initView
     * instead.
     */
    override fun showToolBar() = false

    companion object {
        /**
         * Reports the event before the screen is started, on every call.
         */
        fun start(context: Activity) {
            "Template_search".reportMobEvent()
            ActivityUtils.startActivity(Intent(context, SearchModelActivity::class.java))
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        val binding = mBind
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.llSearch).init()

        binding.ivBack.clickNoRepeat {
            finish()
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs; an empty query is still sent to the view model.
        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mViewModel.searchFileTemplate(binding.etInput.text.toString().trim())
            }
            return@setOnEditorActionListener false
        }


        binding.rlList.apply {
            // 保持图为3列排版
            grid(3)
            divider {
                setDivider(8, true)
            }
            adapter = mAdapter
        }

    }

    override fun initObserver() {
        super.initObserver()
        // Each published list replaces the grid contents as a whole.
        mViewModel.getTemplateList().observe(this@SearchModelActivity){
            mAdapter.setList(it)
        }
        mViewModel.getTemplateFileData().observe(this@SearchModelActivity) {
            openPreview(it)
        }
    }

    private fun openPreview(it: UpLoadFileData) {
        WebPreviewActivity.start(
            "open",
            it.fileId
        )
    }

}
