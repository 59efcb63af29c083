/*
 * Lists user files with a type icon, a name, and a line of creation time and size. Through
 * editMode it switches every row between a more button and a select image.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import cn.ixmezo.office.common.ext.formatFileSize
import cn.ixmezo.office.data.response.FileListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.TimeUtils

class OneListAdapter : BaseQuickAdapter<FileListData, BaseViewHolder>(R.layout.item_layout_one_list) {
    /**
     * When true, rows hide the more button and show the select image, and when false the reverse.
     * Only rows bound after a change reflect it, so the list must be refreshed after setting it.
     */
    var editMode: Boolean = false

    override fun convert(holder: BaseViewHolder, data: FileListData) {
        // fileType 1 to 6 map to word, excel, ppt, pdf, txt and image icons; any other value, such
        // as 0, falls back to the launcher icon.
        val icon = when (data.fileType) {
            1 -> R.mipmap.icon_item_word
            2 -> R.mipmap.icon_item_excel
            3 -> R.mipmap.icon_item_ppt
            4 -> R.mipmap.icon_item_pdf
            5 -> R.mipmap.icon_item_txt
            6 -> R.mipmap.icon_item_img
            else -> R.mipmap.ic_launcher
        }
        // setGone removes the hidden view from layout entirely, and the details line joins the
        // formatted time and size with two spaces.
        holder.setImageResource(R.id.iv_icon, icon)
            .setText(R.id.tv_title, data.name)
            .setGone(R.id.iv_more, editMode)
            .setGone(R.id.iv_select, !editMode)
            .setImageResource(
                R.id.iv_select,
                if (data.select) R.mipmap.icon_item_select else R.mipmap.icon_item_unselect
            )
            .setText(R.id.tv_details, "${TimeUtils.millis2String(data.createTime)}  ${formatFileSize(data.size)}")
    }
}
