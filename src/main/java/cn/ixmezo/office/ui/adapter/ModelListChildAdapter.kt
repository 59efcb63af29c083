/*
 * Lists templates by name and picks each row's icon from the template's file URL alone.
 */
package cn.ixmezo.office.ui.adapter

import android.widget.ImageView
import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.Templateist
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.loadImageRes

class ModelListChildAdapter :
    BaseQuickAdapter<Templateist, BaseViewHolder>(R.layout.item_model_child_list) {

    override fun convert(holder: BaseViewHolder, data: Templateist) {
        // The check is a plain substring test anywhere in fileUrl: "a/b.xlsx" gets the spreadsheet
        // icon, while "b.xls" or "b.docx" both fall through to the word icon.
        holder.setText(R.id.tv_name, data.name)
            .getView<ImageView>(R.id.iv_icon).loadImageRes(
                context, if (data.fileUrl.contains("xlsx")) R.mipmap.icon_model_child_execl else R.mipmap.icon_model_child_word
            )
    }
}
