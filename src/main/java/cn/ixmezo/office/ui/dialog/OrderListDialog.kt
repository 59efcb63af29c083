/*
 * Shows a bubble popup anchored to a view, listing two fixed sort orders with ids 1 (by creation
 * time) and 2 (by modification time), and marks the entry whose id equals order as selected.
 * onCreate gives the bubble a white background and shadow and puts the lazily built adapter on a
 * vertical list with dividers. Tapping a row hands that row's id to OnOrderSelectedListener and
 * then closes the popup.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.CategoryData
import cn.ixmezo.office.databinding.DialogOrderListBinding
import cn.ixmezo.office.ui.adapter.SortListAdapter
import com.lxj.xpopup.core.BubbleAttachPopupView
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.vertical

/**
 *    desc   : 创建、修改时间排序
 */
class OrderListDialog(
    context: Context,
    var order: Int,
    val callback: OnOrderSelectedListener
) : BubbleAttachPopupView(context) {

    private val mBind by lazy { DialogOrderListBinding.bind(popupImplView) }

    /**
     * Lazy, so order is read on first access in onCreate; changing order after that does not
     * move the selection.
     */
    private val mAdapter by lazy {
        SortListAdapter().apply {
            selectedId = order
            val list = mutableListOf(
                CategoryData(1, "按创建时间排序"),
                CategoryData(2, "按修改时间排序"),
            )
            setList(list)
            // Position p indexes the local list, so tapping the second row reports 2; the listener
            // runs before dismiss() is called.
            setOnItemClickListener { _, _, p ->
                callback.onOrderSelected(list[p].categoryId)
                this@OrderListDialog.dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_order_list
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(ContextCompat.getColor(context, R.color.white))
        setBubbleShadowColor(ContextCompat.getColor(context, R.color.white))
        mBind.rlvList.apply {
            vertical()
            divider {
                setDivider(1, true)
            }
            adapter = this@OrderListDialog.mAdapter
        }
    }

    /**
     * Receives 1 or 2, the only ids in the list above.
     */
    interface OnOrderSelectedListener {
        fun onOrderSelected(order: Int)
    }
}
