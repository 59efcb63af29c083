/*
 * Searches the user's own documents by keyword and opens a tapped result in WebPreviewActivity in
 * "open" mode. The keyboard's search action clears the list for blank input and otherwise asks the
 * view model for matches. The published result's encryptData then replaces the vertical list's
 * contents. start needs no caller context because it builds the intent from the current top
 * activity, and tvFinish closes the screen.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.databinding.ActivitySearchUserFileBinding
import cn.ixmezo.office.ui.adapter.SearchUserFileAdapter
import cn.ixmezo.office.ui.model.SearchUserFileViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar

import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.vertical

/**
 * 文档搜索
 */
class SearchUserFileActivity : BaseAppActivity<SearchUserFileViewModel, ActivitySearchUserFileBinding>() {
    /**
     * Lazy so the click listener can index mAdapter's own data by the tapped position.
     */
    private val mAdapter: SearchUserFileAdapter by lazy {
        SearchUserFileAdapter().apply {
            //点击文件item跳转打开
            setOnItemClickListener { _, _, position ->
                WebPreviewActivity.start(
                    "open",
                    mAdapter.data[position].id
                )
            }

        }
    }
    override fun showToolBar() = false

    companion object {
        /**
         * Uses ActivityUtils.getTopActivity() as the intent's context, so callers pass none.
         */
        fun start() {
            "Document_search".reportMobEvent()
            ActivityUtils.startActivity(
                Intent(ActivityUtils.getTopActivity(), SearchUserFileActivity::class.java)
            )
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        val binding = mBind
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.llSearch).init()
        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Whitespace-only input such as "   " trims to empty, so the list is cleared and
                // no request is made.
                if (binding.etInput.text.toString().trim().isEmpty()) {
                    mAdapter.data.clear()
                    // The backing list is cleared first, and then the adapter is given no data so
                    // the old rows leave the screen.
                    mAdapter.setNewInstance(null)
                } else {
                    mViewModel.getUserFile(binding.etInput.text.toString().trim())
                }
            }
            // False leaves the action unconsumed, so the editor's default handling still runs.
            return@setOnEditorActionListener false
        }


        binding.rlList.apply {
            vertical()
            adapter = mAdapter
        }

    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        val binding = mBind
        // The listener checks which view was clicked, so more views could share it.
        setOnclickNoRepeat(binding.tvFinish) {
            if (it == binding.tvFinish) {
                finish()
            }
        }
    }
    override fun initObserver() {
        super.initObserver()

        mViewModel.getUserFileData().observe(this@SearchUserFileActivity){
            // Only the result's encryptData is shown, and it replaces the whole list.
            mAdapter.setList(it.encryptData)
        }


    }

}
