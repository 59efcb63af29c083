/*
 * Binds each SubCategory as a titled section that holds its own three-column grid of templates. A
 * tap on any template is forwarded to the listener given to the constructor.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.SubCategory
import cn.ixmezo.office.data.response.Templateist
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.grid

class ChildModelAdapter(val callBack: OnTemplateSelectListener) : BaseQuickAdapter<SubCategory, BaseViewHolder>(R.layout.item_child_model,null) {
    override fun convert(holder: BaseViewHolder, item: SubCategory) {
        val rvChildList = holder.setText(R.id.tv_title, item.name)
            .getView<RecyclerView>(R.id.rl_child_list)

        // Three templates per row, with a divider of 8 passed to setDivider between cells.
        rvChildList.grid(3)
        rvChildList.divider {
            setDivider(8, true)
        }
        // A fresh child adapter is created on every bind, so it holds only this row's templates.
        val childAdapter = ModelListChildAdapter()
        rvChildList.adapter = childAdapter
        childAdapter.setList(item.templateist.toMutableList())
        // Positions line up with item.templateist because the list handed to setList is built from it
        // in the same order.
        childAdapter.setOnItemClickListener { adapter, view, position ->
            callBack.onTemplateSelected(item.templateist[position])
        }
    }

    /**
     * Implemented by the host to receive the Templateist chosen in any section.
     */
    interface OnTemplateSelectListener {
        fun onTemplateSelected(templateist: Templateist)
    }
}
