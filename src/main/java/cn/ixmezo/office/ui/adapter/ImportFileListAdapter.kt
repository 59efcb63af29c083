/*
 * Lists files for import. Each row shows a type icon, the file name, and a line with the date and
 * size.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.util.ZFileHelp

class ImportFileListAdapter : BaseQuickAdapter<ZFileBean, BaseViewHolder>(R.layout.item_import_file_list, null) {
    override fun convert(holder: BaseViewHolder, item: ZFileBean) {
        val ext = ZFileHelp.getFileTypeBySuffix(item.filePath)
        // Matching is by exact suffix string. doc/docx, xls/xlsx, ppt/pptx and pdf get their own
        // icons, and any other suffix falls back to the launcher icon.
        val icon = when(ext) {
            "doc","docx" -> R.mipmap.icon_item_word
            "xls","xlsx" -> R.mipmap.icon_item_excel
            "ppt","pptx" -> R.mipmap.icon_item_ppt
            "pdf" -> R.mipmap.icon_item_pdf
            else -> R.mipmap.ic_launcher
        }
        holder.setImageResource(R.id.iv_icon, icon)
            .setText(R.id.tv_name,item.fileName)
            .setText(R.id.tv_ext,"${item.date}  ${item.size}")
    }
}
