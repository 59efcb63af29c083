package cn.ixmezo.office.ad

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import cn.ixmezo.office.data.response.AdData
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.api.AdManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerHolderTest {

    private val events = mutableListOf<String>()
    private val callbacks = object : AdCallbacks() {
        override fun onAdShow(adLogId: Int) { events += "show $adLogId" }
        override fun onClose() { events += "close" }
        override fun onFail(adLogId: Int, msg: String, code: Int) { events += "fail $adLogId $code" }
    }
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        container = FrameLayout(activity).also { activity.setContentView(it) }
        // As the splash screen does on a first start: no GDT app id yet, the Pangle placeholder id.
        AdManagerHolder.Builder().setApplication(app).setGDTAppid("").setTtAppid("YOUR_TT_APP_ID")
            .setKsAppid("").build().initSDK()
    }

    private fun launchAd() = AdData().apply {
        adChannel = CHANNEL_TOUTIAO
        adType = TYPE_SPLASH
        adCodeId = "887000001"
        adLogId = 7
    }

    @Test
    fun launchAdThatGetsNoAdEndsInOnFail() {
        AdManagerHolder().loadAdAndShow(listOf(launchAd()), container, callbacks)
        assertEquals(emptyList<String>(), events)

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("fail 7 ${AdErrorCode.failCode()}"), events)
    }

    @Test
    fun uninitialisedChannelAndEmptyListEndInOnFail() {
        AdManagerHolder().loadAdAndShow(listOf(launchAd().apply { adChannel = CHANNEL_GDT }), container, callbacks)
        AdManagerHolder().loadAdAndShow(emptyList(), container, callbacks)

        assertEquals(listOf("fail 7 ${AdErrorCode.failCode()}", "fail -999 ${AdErrorCode.paramError()}"), events)
    }
}
