/*
 * Lists categories by name and colours the row whose categoryId equals selectedId with the
 * highlight colour; all other rows get the plain colour.
 */
package cn.ixmezo.office.ui.adapter

import androidx.core.content.ContextCompat
import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.CategoryData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SortListAdapter : BaseQuickAdapter<CategoryData, BaseViewHolder>(R.layout.item_sort_list) {

    /**
     * Compared against each row's categoryId during binding; a new value recolours rows only when
     * they are bound again, so the caller must refresh after setting it.
     */
    var selectedId = 0

    override fun convert(holder: BaseViewHolder, data: CategoryData) {
        holder.setText(R.id.tv_text, data.name)
            .setTextColor(
                R.id.tv_text,
                ContextCompat.getColor(context, if (selectedId == data.categoryId) R.color.HEX_535FF2 else R.color.HEX_333333)
            )
    }
}
