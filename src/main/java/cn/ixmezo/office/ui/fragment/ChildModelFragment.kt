/*
 * Shows one category's sub-entries as a vertical list; tapping an entry records an analytics event
 * chosen by the page index, checks VIP access, and asks the view model to open that template. The
 * view model answers through templateResult, and each result opens a web preview in "open" mode.
 */
package cn.ixmezo.office.ui.fragment

import android.os.Bundle
import cn.ixmezo.office.base.BaseAppFragment
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.data.response.Category
import cn.ixmezo.office.data.response.Templateist
import cn.ixmezo.office.databinding.FragmentChildModelBinding
import cn.ixmezo.office.ui.activity.WebPreviewActivity
import cn.ixmezo.office.ui.adapter.ChildModelAdapter
import cn.ixmezo.office.ui.model.ChildModelViewModel
import me.hgj.mvvmhelper.ext.vertical

class ChildModelFragment :
    BaseAppFragment<ChildModelViewModel, FragmentChildModelBinding>() {

    /**
     * Read from the "data" Parcelable argument; being lazy, it is first read when mAdapter is
     * built in initView.
     */
    private val mCategory: Category by lazy { arguments?.getParcelable<Category>("data")!! }
    /**
     * Yields 0 when there is no arguments bundle, and getInt also returns 0 when the bundle lacks
     * "index".
     */
    private val mIndexPage: Int by lazy {
        if (arguments != null) {
            requireArguments().getInt("index")
        } else {
            0
        }
    }

    private val mAdapter: ChildModelAdapter by lazy {
        ChildModelAdapter(object : ChildModelAdapter.OnTemplateSelectListener {
            override fun onTemplateSelected(template: Templateist) {
                trackTemplateEvent()
                // The event is tracked before this check, so taps that fail the VIP check are
                // still counted; only a passing check opens the template.
                if (checkVipAccess(true, true)) {
                    mViewModel.openTemplateById(template.id)
                }
            }
        }).apply {
            // The adapter gets a mutable copy of subCategoryList, set once when the adapter is
            // first created.
            setList(mCategory.subCategoryList.toMutableList())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rlvModel.run {
            adapter = mAdapter
            vertical()
        }
    }

    private fun trackTemplateEvent() {
        when (mIndexPage) {
            0 -> "Template_file".reportMobEvent()
            1 -> "Template_sheet".reportMobEvent()
            2 -> "Template_efficiency".reportMobEvent()
            3 -> "Template_method".reportMobEvent()
            else -> {}
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Bound to the fragment's lifecycle; every emitted result opens a preview with its fileId.
        mViewModel.templateResult.observe(this) {
            WebPreviewActivity.start("open", it.fileId)
        }
    }

}
