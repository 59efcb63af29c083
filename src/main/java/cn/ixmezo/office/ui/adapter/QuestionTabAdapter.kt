/*
 * Draws question tabs whose text colour and background image depend on each item's select flag.
 * selectTab moves the selection to one index and redraws all rows.
 */
package cn.ixmezo.office.ui.adapter

import android.widget.TextView
import cn.ixmezo.office.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.mvvmhelper.ext.getColorExt
import model.QuestionTabData

class QuestionTabAdapter : BaseQuickAdapter<QuestionTabData, BaseViewHolder>(R.layout.item_question_tab) {

    override fun convert(holder: BaseViewHolder, data: QuestionTabData) {
        holder.getView<TextView>(R.id.tv_tab).apply {
            text = data.name
            if (data.select) {
                setTextColor(getColorExt(R.color.HEX_FFFFFF))
                setBackgroundResource(R.mipmap.icon_question_tab_select)
            } else {
                setTextColor(getColorExt(R.color.HEX_999999))
                setBackgroundResource(R.mipmap.icon_question_tab_unselect)
            }
        }
    }

    /**
     * indexSelect must be a valid position, or the lookup throws. With tabs A (selected), B, C,
     * selectTab(2) leaves only C selected, while selectTab(0) returns at once with no redraw.
     */
    fun selectTab(indexSelect: Int) {
        val originalSelectTab = data[indexSelect]
        if (originalSelectTab.select) return
        // Every item is rewritten, so exactly one tab ends up selected even if several were marked
        // before.
        data.forEachIndexed { index, data ->
            data.select = indexSelect == index
        }
        notifyDataSetChanged()
    }
}
