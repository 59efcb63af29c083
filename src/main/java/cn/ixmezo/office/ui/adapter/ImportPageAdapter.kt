/*
 * Supplies three tab fragments to a ViewPager2 from a SparseArray that initData fills. Pages 0 and
 * 2 receive the same type value in their arguments, under the key "type".
 */
package cn.ixmezo.office.ui.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.ixmezo.office.ui.fragment.file.ImportFileFragment
import cn.ixmezo.office.ui.fragment.file.ImportListFragment
import cn.ixmezo.office.ui.fragment.file.ImportOtherFragment

class ImportPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = SparseArray<Fragment>()

    /**
     * Must run before the adapter is attached: until then the array is empty and getItemCount
     * returns 0. Calling it again replaces the entries at keys 0 to 2.
     */
    fun initData(type: Int) {
        fragments.put(0, ImportFileFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            arguments = bundle
        })
        fragments.put(1, ImportOtherFragment())
        fragments.put(2, ImportListFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            arguments = bundle
        })
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance stored under that key rather than building a new one.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

}
