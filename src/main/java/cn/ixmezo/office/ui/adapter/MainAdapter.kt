/*
 * Feeds the four main tabs to a ViewPager2, creating each fragment once when the adapter is built.
 */
package cn.ixmezo.office.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.ixmezo.office.ui.fragment.FourFragment
import cn.ixmezo.office.ui.fragment.OneFragment
import cn.ixmezo.office.ui.fragment.ThreeFragment
import cn.ixmezo.office.ui.fragment.TwoFragment

class MainAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    /**
     * Page indices used as SparseArray keys. They run from 0 to 3, so getItemCount, which is the
     * array's size, is 4 and covers every valid position.
     */
    companion object {
        const val PAGE_ONE = 0
        const val PAGE_TWO = 1
        const val PAGE_THREE = 2
        const val PAGE_FOUR = 3
    }

    private val fragments = SparseArray<Fragment>()

    init {
        fragments.put(PAGE_ONE, OneFragment())
        fragments.put(PAGE_TWO, TwoFragment())
        fragments.put(PAGE_THREE, ThreeFragment())
        fragments.put(PAGE_FOUR, FourFragment())

    }

    /**
     * Hands back the instance created in init for that position, not a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

}
