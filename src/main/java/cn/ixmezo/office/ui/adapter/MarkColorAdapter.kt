/*
 * Binds each ColorData to a row that shows its srcIcon image. The selection marker is shown only
 * when select is true, and setVisible hides it without giving up its space.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.ColorData

class MarkColorAdapter : BaseQuickAdapter<ColorData, BaseViewHolder>(R.layout.item_mark_color) {
    override fun convert(holder: BaseViewHolder, data: ColorData) {
        holder.setImageResource(R.id.iv_color, data.srcIcon)
            .setVisible(R.id.iv_select, data.select)
    }
}
