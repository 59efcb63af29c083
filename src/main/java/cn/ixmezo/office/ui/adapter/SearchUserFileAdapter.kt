/*
 * Shows files in search results with a type icon and a name only, drawing no select or edit state.
 * fileType 1 to 6 pick word, excel, ppt, pdf, txt and image icons, and any other value shows the
 * launcher icon.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.FileListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchUserFileAdapter : BaseQuickAdapter<FileListData, BaseViewHolder>(R.layout.item_search_user_file) {

    override fun convert(holder: BaseViewHolder, data: FileListData) {
        val icon = when (data.fileType) {
            1 -> R.mipmap.icon_item_word
            2 -> R.mipmap.icon_item_excel
            3 -> R.mipmap.icon_item_ppt
            4 -> R.mipmap.icon_item_pdf
            5 -> R.mipmap.icon_item_txt
            6 -> R.mipmap.icon_item_img
            else -> R.mipmap.ic_launcher
        }
        holder.setImageResource(R.id.iv_icon, icon)
            .setText(R.id.tv_title, data.name)
    }
}
