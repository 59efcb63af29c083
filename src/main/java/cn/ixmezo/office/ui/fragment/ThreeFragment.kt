/*
 * Builds a template browsing page with a two-column grid of topic headers, a search bar, and a tab
 * strip that drives a ViewPager2 of category pages. Data loads lazily: lazyLoadData asks the view
 * model for the category list, initObserver receives it, and updateCategories fills the header
 * grid, the pager and the tab titles from one response. Paging is only possible through the tabs,
 * which keeps tab and page in step. Each resume re-applies the status bar style around the search
 * bar.
 */
package cn.ixmezo.office.ui.fragment

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import cn.ixmezo.office.base.BaseAppFragment
import cn.ixmezo.office.data.response.ModelCategoryListData
import cn.ixmezo.office.databinding.FragmentThreeBinding
import cn.ixmezo.office.ui.activity.ModelHeaderListActivity
import cn.ixmezo.office.ui.activity.SearchModelActivity
import cn.ixmezo.office.ui.adapter.ModelHeaderAdapter
import cn.ixmezo.office.ui.adapter.ModelPageAdapter
import cn.ixmezo.office.ui.model.ThreeViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import me.hgj.mvvmhelper.ext.clickNoRepeat
import model.TitleData
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.grid

class ThreeFragment :
    BaseAppFragment<ThreeViewModel, FragmentThreeBinding>() {

    private val mModelHeaderAdapter: ModelHeaderAdapter by lazy {
        ModelHeaderAdapter().apply {
            // position indexes the adapter's current data, and the chosen topic is handed to
            // ModelHeaderListActivity.
            setOnItemClickListener { _, _, position ->
                val topic = mModelHeaderAdapter.data[position]
                ModelHeaderListActivity.start(topic)
            }
        }
    }

    private val mPageAdapter: ModelPageAdapter by lazy {
        ModelPageAdapter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.apply {
            rvList.run {
                grid(2)
                divider {
                    setDivider(13, true)
                }
                adapter = mModelHeaderAdapter
            }
            rlSearch.clickNoRepeat {
                SearchModelActivity.start(ActivityUtils.getTopActivity())
            }

            slidingTabLayout.run {
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        // Moves the pager to the same index as the tab, with a smooth scroll.
                        viewPager.setCurrentItem(position, true)
                    }

                    override fun onTabReselect(position: Int) {

                    }
                })
            }
            viewPager.run {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // Swiping is turned off, so a page changes only through onTabSelect and the
                // selected tab always matches the visible page.
                isUserInputEnabled = false
                adapter = mPageAdapter
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The result comes back through getModelCategoryData(), which is observed in initObserver.
        mViewModel.getModelCategoryList()
    }

    private fun updateCategories(it: ModelCategoryListData) {
        mModelHeaderAdapter.setList(it.topicList.toMutableList())
        // The pager gets a mutable copy of categoryList.
        mPageAdapter.setData(it.categoryList.toMutableList())
        val list = arrayListOf<CustomTabEntity>()
        // Tab titles are built in categoryList order, the same list given to mPageAdapter, so tab
        // i matches page i.
        it.categoryList.forEach {
            list.add(TitleData(it.name))
        }
        mBind.slidingTabLayout.setTabData(list)
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getModelCategoryData().observe(this) {
            updateCategories(it)
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so that returning from another screen restores dark status
        // bar text, with rlSearch set as the title bar view.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mBind.rlSearch)
        immersionBar.init()
    }
}
