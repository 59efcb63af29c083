/*
 * Shows FAQs grouped into tabs. initView starts loading and wires the tab and question adapters
 * taken from the view model. When the problem list LiveData emits, onQuestionsLoaded builds one
 * tab per group, selects the first, and shows that group's problems. Tapping a tab selects it and
 * swaps in the group at the same index, so tab positions must match list indexes. Tapping a
 * question opens QuestionListChildActivity with its answer, and an empty result shows a toast and
 * closes the screen.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.data.response.AppProblemData
import cn.ixmezo.office.databinding.ActivityQuestionListBinding
import cn.ixmezo.office.ui.model.QuestionListViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import model.QuestionTabData

import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.vertical
import me.hgj.mvvmhelper.ext.horizontal

class QuestionListActivity : BaseAppActivity<QuestionListViewModel, ActivityQuestionListBinding>() {

    companion object {

        fun actionStart() {
            ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), QuestionListActivity::class.java))
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("常见问题")
        // Results are not returned here. They arrive through the observer registered in
        // initObserver, which calls onQuestionsLoaded.
        mViewModel.getDataList()
        mBind.run {
            rlvTab.run {
                horizontal()
                divider {
                    setDivider(2, true)
                }
                mViewModel.getTabAdapter().run {
                    setOnItemClickListener { adapter, view, position ->
                        onTabClick(adapter, view, position)
                    }
                    rlvTab.adapter = this
                }
            }
            rlvList.run {
                vertical()
                mViewModel.getListAdapter().run {
                    setOnItemClickListener { adapter, view, position ->
                        onQuestionClick(adapter, view, position)
                    }
                    rlvList.adapter = this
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
        // position lines up with the data index because onQuestionsLoaded builds exactly one tab
        // per group, in order.
        mViewModel.getTabAdapter().selectTab(position)
        //更新问题List
        val problemData = mViewModel.getProblemList().value
        // value is null until loading has emitted; before that, a tap only changes the tab
        // selection.
        if (problemData != null) {
            // For example, tapping tab 2 shows problemData[2].problemList. toList hands the
            // adapter a new list rather than the group's own collection.
            mViewModel.getListAdapter().setList(problemData[position].problemList.toList())
        }
    }

    /**
     * 点击了某个问题
     * @param adapter BaseQuickAdapter<*, *>
     * @param view View
     * @param position Int
     */
    private fun onQuestionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The answer string is passed on as the image URL that the child screen loads with Glide.
        val item = mViewModel.getListAdapter().data[position]
        QuestionListChildActivity.actionStart(item.answer)
    }

    override fun initObserver() {
        mViewModel.getProblemList().observe(this) {
            onQuestionsLoaded(mViewModel, it)
        }
    }

    private fun onQuestionsLoaded(viewModel: QuestionListViewModel, data: List<AppProblemData>) {
        // Finishing on empty data also means the data[0] access below never runs on an empty list.
        if (data.isEmpty()) {
            ToastUtils.showShort("没有更多的问答！")
            finish()
        } else {
            //Tab数据
            val tabList = arrayListOf<QuestionTabData>()
            // The index becomes each tab's first argument, and the third argument is true only for
            // index 0, which matches the list first showing data[0].
            data.forEachIndexed { index, appProblemData ->
                tabList.add(
                    QuestionTabData(
                        index, appProblemData.title,
                        index == 0
                    )

                )
            }
            mViewModel.getTabAdapter().setList(tabList)
            //具体问题数据，加载第一个
            mViewModel.getListAdapter().setList(data[0].problemList.toList())
        }
    }

}
