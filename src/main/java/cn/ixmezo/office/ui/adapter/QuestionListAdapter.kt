/*
 * Numbers questions by row: the label is "Q" plus layoutPosition + 1, so the first row reads Q1
 * and the third Q3, next to the question text.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.Problem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QuestionListAdapter : BaseQuickAdapter<Problem, BaseViewHolder>(R.layout.item_question_item) {

    override fun convert(holder: BaseViewHolder, data: Problem) {
        holder.setText(R.id.iv_question_count, String.format("Q%d", holder.layoutPosition + 1))
            .setText(R.id.tv_question_content, data.question)
    }
}
