/*
 * Renders a sectioned tool list: header items show only a title, and other items show an icon and
 * a name, each kind with its own layout.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.ToolListData

class TwoListAdapter : BaseSectionQuickAdapter<ToolListData, BaseViewHolder>(R.layout.item_layout_two_header) {

    /**
     * The header layout comes from the constructor; content rows need their own layout set here
     * before any binding.
     */
    init {
        setNormalLayout(R.layout.item_layout_two_content)
    }

    override fun convert(holder: BaseViewHolder, data: ToolListData) {
        holder.setImageResource(R.id.iv_icon, data.icon)
            .setText(R.id.tv_name, data.typeName)
    }

    /**
     * The library calls this for items flagged as headers and convert for all others.
     */
    override fun convertHeader(helper: BaseViewHolder, item: ToolListData) {
        helper.setText(R.id.tv_title, item.typeName)
    }
}
