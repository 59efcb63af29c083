/*
 * Bubble popup that lists categories supplied by the caller and marks the one whose id equals
 * categoryId. onCreate gives the bubble a white background and shadow and puts the lazily built
 * adapter on a vertical list with dividers. A tap reports the tapped category's id to
 * OnCategorySelectedListener and then closes the popup.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.CategoryData
import cn.ixmezo.office.databinding.DialogSortListBinding
import cn.ixmezo.office.ui.adapter.SortListAdapter
import com.lxj.xpopup.core.BubbleAttachPopupView
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.vertical

/**
 *    desc   : 排序
 */
class SortListDialog(
    context: Context,
    mData: MutableList<CategoryData>,
    var categoryId: Int,
    val callback: OnCategorySelectedListener
) : BubbleAttachPopupView(context) {

    private val mBind by lazy { DialogSortListBinding.bind(popupImplView) }

    /**
     * Built on first access in onCreate, so categoryId is read only at that point.
     */
    private val mAdapter by lazy {
        SortListAdapter().apply {
            selectedId = categoryId
            setList(mData)
            setOnItemClickListener { _, _, p ->
                callback.onCategorySelected(mData[p].categoryId)
                this@SortListDialog.dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sort_list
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
            adapter = this@SortListDialog.mAdapter
        }
    }

    interface OnCategorySelectedListener {
        fun onCategorySelected(categoryId: Int)
    }
}
