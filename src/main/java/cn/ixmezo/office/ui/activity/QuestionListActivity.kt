package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.data.response.AppProblemData
import cn.ixmezo.office.data.response.Problem
import cn.ixmezo.office.databinding.ActivityQuestionListBinding
import cn.ixmezo.office.ui.model.QuestionListViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import model.QuestionTabData

import recycler.divider
import recycler.setupList
import recycler.setupTabList

class QuestionListActivity : BaseAppActivity<QuestionListViewModel, ActivityQuestionListBinding>() {

    companion object {

        fun actionStart() {
            ActivityUtils.startActivity(Intent(ActivityUtils.P(), QuestionListActivity::class.java))
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.Y("常见问题")
        // Results arrive through the problemList observer set in initObserver, not here.
        viewModel.fetchDataList()
        binding.run {
            tabView.run {
                setupTabList(this)
                divider(this) {
                    p(2, true)
                }
                viewModel.tabAdapter.run {
                    E1 { adapter, view, position ->
                        onTabClick(adapter, view, position)
                    }
                    tabView.adapter = this
                }
            }
            listView.run {
                setupList(this)
                viewModel.listAdapter.run {
                    E1 { adapter, view, position ->
                        onQuestionClick(adapter, view, position)
                    }
                    listView.adapter = this
                }
            }
        }
    }

    /**
     * 点击了某个tab
     * @param adapter BaseQuickAdapter<*, *>
     * @param view View
     * @param position Int
     */
    private fun onTabClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tab position is also the index into problemList, because onQuestionsLoaded builds
        // one tab per group in the same order.
        viewModel.tabAdapter.selectTab(position)
        //更新问题List
        val problemData = viewModel.problemList.value
        // Before data has loaded, a tab click changes only the selection and leaves the list as it
        // is.
        if (problemData != null) {
            viewModel.listAdapter.v1(problemData[position].problemList.toList())
        }
    }

    /**
     * 点击了某个问题
     * @param adapter BaseQuickAdapter<*, *>
     * @param view View
     * @param position Int
     */
    private fun onQuestionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = viewModel.listAdapter.U()[position] as Problem
        // The problem's answer is passed on as the image address shown by the child screen.
        QuestionListChildActivity.actionStart(item.answer)
    }

    override fun initObserver() {
        viewModel.problemList.observe(this) {
            onQuestionsLoaded(viewModel, it)
        }
    }

    private fun onQuestionsLoaded(viewModel: QuestionListViewModel, data: List<AppProblemData>) {
        // An empty result ends the screen after a toast, so data[0] below is read only when at
        // least one group exists.
        if (data.isEmpty()) {
            ToastUtils.S("没有更多的问答！")
            finish()
        } else {
            //Tab数据
            val tabList = arrayListOf<QuestionTabData>()
            // Each tab's id is its index. Only index 0 gets true, which matches the first group's
            // problems loaded just below.
            data.forEachIndexed { index, appProblemData ->
                tabList.add(
                    QuestionTabData(
                        index, appProblemData.title,
                        index == 0
                    )

                )
            }
            viewModel.tabAdapter.y1(tabList)
            //具体问题数据，加载第一个
            viewModel.listAdapter.y1(data[0].problemList.toList())
        }
    }

}
