/*
 * Drives SplashActivity under Robolectric on a first start, with the server data set so the launch
 * ad is on. It checks two things: that the ad shows and its close leads to WelcomeActivity, and
 * that a launch ad the splash cannot show still leads there. serverData records each replaced
 * server value, and tearDown writes those values back. firstStart builds the splash, taps the
 * agreement button and then polls until the test's condition holds.
 */
package cn.ixmezo.office.ad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.ixmezo.office.TestBackend
import cn.ixmezo.office.find
import cn.ixmezo.office.ui.activity.SplashActivity
import cn.ixmezo.office.ui.activity.WelcomeActivity
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launch ad on a first start, through SplashActivity, with the server's config saying to show it. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    /**
     * Path and earlier JSON of each server value replaced in a test, in the order they were
     * replaced.
     */
    private val restore = mutableListOf<Pair<String, String>>()

    private fun serverData(path: String, json: String) {
        restore += path to TestBackend.hook("setData", path, json) as String
    }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        TestBackend.connect(RuntimeEnvironment.getApplication())
        serverData("config.showSplashAd", "true")
    }

    /**
     * Restores newest first, so a path replaced twice ends at its value from before the first
     * change.
     */
    @After
    fun tearDown() = restore.asReversed().forEach { (path, json) -> TestBackend.hook("setData", path, json) }


    /** Starts the splash, accepts the agreement and waits until the splash shows text or starts a screen. */
    private fun firstStart(until: (Activity) -> Boolean): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.window.decorView.find("同意并进入")!!.performClick()
        // At most 200 rounds with 50 ms real sleeps, about ten seconds, so work outside the main
        // looper has time to post its result.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(splash)) return splash
            Thread.sleep(50)
        }
        throw AssertionError("the splash screen did not get on")
    }

    private fun next(splash: Activity): Intent? = shadowOf(splash).peekNextStartedActivity()

    @Test
    fun splashAdShowsAndItsCloseMovesOn() {
        val splash = firstStart { it.window.decorView.find("Ad") != null || next(it) != null }
        // The ad must be on screen before anything is started. A started screen at this point
        // means the splash went past the ad.
        assertNull(next(splash))

        splash.window.decorView.find("Close")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The close starts exactly one screen.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(true, splash.isFinishing)
    }

    @Test
    fun unknownChannelStillReachesTheNextScreen() {
        // A launch ad whose channel the app does not handle. The splash must still move on and
        // show no ad.
        serverData("ads.launch", """[{"adLogId": 1, "adCodeId": "1", "adChannel": "baidu", "adType": "splash"}]""")

        val splash = firstStart { next(it) != null }

        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertNull(splash.window.decorView.find("Ad"))
    }
}
