/*
 * Checks that AdManagerHolder turns ad entries into the right callback sequence, recording each
 * callback as a string in events so every test compares the whole ordered list. setUp() gives each
 * test a fresh activity whose content is a single FrameLayout, the container ads are shown in, and
 * sets up the ad SDKs with app ids, leaving the ks id empty. load() hands entries to loadAdAndShow
 * and idles the main looper so shows and failures arrive before the asserts; click() taps the one
 * view with a given text.
 */
package cn.ixmezo.office.ad

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.ads.splash.KsSplashAdHolder
import cn.ixmezo.office.data.response.AdData
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdErrorCode
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.nativeexpress.AdNativeExpressKsHolder
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerHolderTest {

    /**
     * Each callback appends a short tag with the entry's log id where it has one, so a failure of
     * entry 3 with code c reads "fail 3 c".
     */
    private val events = mutableListOf<String>()
    private val callbacks = object : AdCallbacks() {
        override fun onAdShow(adLogId: Int) { events += "show $adLogId" }
        override fun onClick(adLogId: Int) { events += "click $adLogId" }
        override fun onClose() { events += "close" }
        override fun onFail(adLogId: Int, msg: String, code: Int) { events += "fail $adLogId $code" }
        override fun onVideoComplete() { events += "complete" }
        override fun onRewardVerify(adLogId: Int) { events += "reward $adLogId" }
    }
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        container = FrameLayout(activity).also { activity.setContentView(it) }
        AdManagerHolder.Builder().setApplication(RuntimeEnvironment.getApplication()).setGDTAppid("1110000001")
            .setTtAppid("5000001").setKsAppid("").build().initSDK()
    }

    private fun ad(channel: String, type: String, codeId: String, logId: Int) = AdData().apply {
        adChannel = channel
        adType = type
        adCodeId = codeId
        adLogId = logId
    }

    private fun load(vararg ads: AdData) {
        AdManagerHolder().loadAdAndShow(ads.toList(), container, callbacks)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * single() fails the test unless exactly one view carries the text, so a missing or a
     * duplicated button shows up.
     */
    private fun View.click(text: String) {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun splashShowsInTheContainerAndItsCloseEndsInOnCloseOnce() {
        load(ad("toutiao", "splash", "887000001", 7))
        assertEquals(listOf("show 7"), events)

        // The second Close tap must add nothing: onClose is reported once.
        container.click("Ad")
        container.click("Close")
        container.click("Close")

        assertEquals(listOf("show 7", "click 7", "close"), events)
    }

    @Test
    fun failingFirstEntryFallsToTheSecond() {
        // The first entry has an empty code id and fails; only the second is shown, with no
        // failure reported for the first and one view left in the container.
        load(ad("toutiao", "splash", "", 1), ad("gdt", "splash", "9000002", 2))

        assertEquals(listOf("show 2"), events)
        assertEquals(1, container.childCount)
    }

    @Test
    fun unknownChannelEndsInOnFail() {
        // A channel the holder does not know gives one onFail with noAdCode and the entry's log
        // id.
        load(ad("baidu", "splash", "1", 3))

        assertEquals(listOf("fail 3 ${AdErrorCode.noAdCode()}"), events)
    }

    @Test
    fun bannerReportsShownAndClosed() {
        load(ad("gdt", "banner", "9000004", 4))
        container.click("Close")

        assertEquals(listOf("show 4", "close"), events)
    }

    @Test
    fun rewardVideoReportsShownRewardAndClosed() {
        load(ad("toutiao", "rewarded", "945000005", 5))
        assertEquals(listOf("show 5"), events)

        // The reward video shows in a dialog, so its Close is found in the dialog's window;
        // closing reports completion and the reward before close, and the dialog is dismissed.
        ShadowDialog.getLatestDialog().window!!.decorView.click("Close")

        assertEquals(listOf("show 5", "complete", "reward 5", "close"), events)
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun toutiaoInterstitialShowsAndItsCloseEndsInOnClose() {
        load(ad("toutiao", "interstitial", "946000006", 6))
        assertEquals(listOf("show 6"), events)

        ShadowDialog.getLatestDialog().window!!.decorView.click("Close")

        assertEquals(listOf("show 6", "close"), events)
    }

    @Test
    fun channelWithoutAnAppIdEndsInOnFail() {
        // The ks channel got an empty app id in setUp(), so loading fails with failCode rather
        // than noAdCode.
        load(ad("ks", "splash", "8000007", 7))

        assertEquals(listOf("fail 7 ${AdErrorCode.failCode()}"), events)
    }

    @Test
    fun ksSplashLoadedWithoutAnAdEndsInOnFail() {
        // The ks holders are built directly here: a code id of -1 loads with no ad and must report
        // noAdCode.
        KsSplashAdHolder(container.context as Activity, ad("ks", "splash", "-1", 8), container, callbacks).loadAd()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("fail 8 ${AdErrorCode.noAdCode()}"), events)
    }

    @Test
    fun ksFeedWithAnEmptyListEndsInOnFail() {
        // A feed whose load yields an empty list must also end in onFail with noAdCode.
        AdNativeExpressKsHolder(container.context as Activity, ad("ks", "feed", "8000009", 9), callbacks, 0).loadAd()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("fail 9 ${AdErrorCode.noAdCode()}"), events)
    }
}
