/*
 * Feeds a ViewPager2 with one ChildModelFragment per Category. setData builds every fragment up
 * front, keyed by list index, and createFragment and getItemCount only read that map, so an empty
 * list gives zero pages.
 */
package cn.ixmezo.office.ui.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.ixmezo.office.data.response.Category
import cn.ixmezo.office.ui.fragment.ChildModelFragment

class ModelPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Holds the prebuilt pages; after setData the keys run from 0 to list size minus one with no
     * gaps.
     */
    private val fragments = SparseArray<Fragment>()

    fun setData(list: List<Category>) {
        fragments.clear()
        list.forEachIndexed { index, _ ->
            fragments.put(index, ChildModelFragment().apply {
                // Each page receives its Category under "data" and its position under "index".
                arguments = Bundle().apply {
                    putParcelable("data", list[index])
                    putInt("index", index)
                }
            })
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the instance built in setData rather than creating a new one.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size()
}
