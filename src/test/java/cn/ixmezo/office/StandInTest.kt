package cn.ixmezo.office

import android.app.Application
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.getZFileConfig
import com.zp.z_file.dsl.config
import com.zp.z_file.dsl.result
import com.zp.z_file.dsl.zfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInTest {
    class SortPopup(context: Context) : CenterPopupView(context) {
        var created = 0
        override fun getImplLayoutId() = R.layout.item_sort_list
        override fun onCreate() {
            created++
            popupImplView.requireViewById<TextView>(R.id.tv_text).text = "按名称"
        }
    }

    @Test
    fun popupShowsOverTheActivityAndDismisses() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val decor = activity.window.decorView as ViewGroup
        var confirmed = false
        val confirm = XPopup.Builder(activity).asConfirm("是否确认删除当前文件？", "") { confirmed = true }.show()
        assertTrue(confirm.isShow && confirm.parent == decor)
        findText(decor, "确定")!!.performClick()
        assertTrue(confirmed)
        assertFalse(confirm.isShow)

        val popup = SortPopup(activity)
        XPopup.Builder(activity).asCustom(popup).show()
        assertEquals("按名称", (findText(decor, "按名称") as TextView).text)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(popup.isShow)
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show()
        activity.onBackPressedDispatcher.onBackPressed()
        popup.performClick()
        assertTrue(popup.isShow)
        assertEquals(1, popup.created)
    }

    @Test
    fun filePickerListsFilteredFilesAndReturnsTheTappedOne() {
        val docs = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        File(docs, "report.docx").writeText("x")
        File(docs, "notes.txt").writeText("x")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        var picked: List<ZFileBean>? = null
        fragment.zfile {
            config { getZFileConfig().apply { maxLength = 1; clickAndAutoSelected = true; fileFilterArray = arrayOf("docx") } }
            result { picked = this }
        }
        val list = ShadowDialog.getLatestDialog().window!!.decorView
        idleUntil { findText(list, "Download") != null }
        (findText(list, "Download")!!.parent as View).performClick()
        idleUntil { findText(list, "report.docx") != null }
        assertEquals(null, findText(list, "notes.txt"))
        (findText(list, "report.docx")!!.parent.parent as View).performClick()
        assertEquals(File(docs, "report.docx").path, picked!!.single().filePath)
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is RecyclerView) view.measure(0, 0).also { view.layout(0, 0, 1080, 1920) }
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
