/*
 * Inflates ItemSortListBinding in the application context and checks that its tvText view carries
 * R.id.tv_text. It also checks that this id, and the literal layout number, resolve to the
 * expected resource names in package cn.ixmezo.office.
 */
package cn.ixmezo.office

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import cn.ixmezo.office.databinding.ItemSortListBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun bindingInflatesItsLayoutAndFindsViewsByCommittedIds() {
        val context = RuntimeEnvironment.getApplication()
        val binding = ItemSortListBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.tv_text, binding.tvText.id)
        assertEquals("cn.ixmezo.office:id/tv_text", context.resources.getResourceName(R.id.tv_text))
        assertEquals("cn.ixmezo.office:layout/item_sort_list", context.resources.getResourceName(0x7f0b009c))
    }
}
