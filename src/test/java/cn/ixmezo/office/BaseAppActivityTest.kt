/*
 * Checks that BaseAppActivity builds its view model and view binding from its type arguments, and
 * that it places the binding's root in the same container as the title bar. It also checks that a
 * failed rxHttpRequest reaches onRequestError and shows a toast. A second test checks that a
 * screen's own context pins fontScale to 1.0.
 */
package cn.ixmezo.office

import android.os.Bundle
import android.view.View
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ItemSortListBinding
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest
import me.hgj.mvvmhelper.net.LoadStatusEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class ProbeViewModel : BaseViewModel() {
    /**
     * The block throws inside onRequest, so rxHttpRequest reports a failure. That failure carries
     * requestCode "api/probe" and the thrown message, which the first test reads back from the
     * activity.
     */
    fun failingRequest() = rxHttpRequest {
        loadingType = 1
        requestCode = "api/probe"
        onRequest = { throw IllegalStateException("probe failed") }
    }
}

class ProbeActivity : BaseAppActivity<ProbeViewModel, ItemSortListBinding>() {
    var error: LoadStatusEntity? = null

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("probe")
    }

    /**
     * Calls super first so the base handling still runs, since the test expects it to toast the
     * message; only then is the status kept for the assertions.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        error = loadStatus
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseAppActivityTest {
    @Test
    fun createsViewModelAndBindingAndReportsAFailedRequest() {
        val activity = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()
        assertSame(activity.mBind.tvText, activity.findViewById<View>(R.id.tv_text))
        // The title bar and the binding's root must share one parent.
        assertSame(activity.titleBar.parent, activity.mBind.root.parent)

        activity.mViewModel.failingRequest()

        assertEquals("api/probe", activity.error!!.requestCode)
        assertEquals("probe failed", activity.error!!.errorMessage)
        assertEquals("probe failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun screensGetTheFixedFontScaleInTheirOwnContext() {
        RuntimeEnvironment.setFontScale(1.5f)
        val activity = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()
        assertEquals(1.0f, activity.resources.configuration.fontScale)
        // The user's scale stays for the rest of the app.
        assertEquals(1.5f, activity.application.resources.configuration.fontScale)
    }
}
