/*
 * Drives the app's launch path against the test server: the splash screen with its first-launch
 * agreement, a file shared in through ACTION_SEND, the all-files access prompt, the welcome guide
 * with its paywall, and the main screen's tabs and back handling. Each test opens real activities
 * through open(), which records their controllers so close() can tear them down, and then pumps
 * the main looper with nextStarted() until the screen under test launches the next one.
 * DataRepository and AppEvents hold state the screens share, so each test sets the flags it relies
 * on, such as isFirstLaunch, before it opens a screen.
 */
package cn.ixmezo.office

import android.app.AppOpsManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.core.content.FileProvider
import cn.ixmezo.office.base.BaseAppFragment
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.AppConfigData
import cn.ixmezo.office.ui.activity.MainActivity
import cn.ixmezo.office.ui.activity.SplashActivity
import cn.ixmezo.office.ui.activity.SplashVipActivity
import cn.ixmezo.office.ui.activity.WebPreviewActivity
import cn.ixmezo.office.ui.activity.WelcomeActivity
import event.AppEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import com.blankj.utilcode.util.Utils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Read on each access, because Robolectric gives every test its own Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every controller open() builds, in launch order; close() walks the list backwards so the
     * newest screen is torn down first.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun connect() {
        // Sets up the store and points the app's base URL at the test server before any screen
        // makes a request.
        TestBackend.connect(app)
        // UtilCode tracks the activities of the Application it was given: this test's.
        Utils.init(app)
    }

    /** Screens left open would keep observing the app's shared events in the next test. */
    @After
    fun close() = started.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * A null intent gives the default launch intent; setup() creates, starts and resumes the
     * activity before it is returned, and its controller is recorded for close().
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /** The all-files access that the user sets in the settings. */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)

    /** Runs the main looper until the activity starts another one, or fails after 15 s. */
    private fun nextStarted(activity: Activity): Intent {
        // Polls in 50 ms steps: the looper advances 50 ms of looper time, then real time passes
        // too, so work on other threads, such as requests to the test server, can finish; with a
        // 15 000 ms deadline that is at most about 300 rounds.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { return it }
            Thread.sleep(50)
        }
        // The failure message shows the toasts and the repository's config and oaid, the state the
        // app had reached when nothing started.
        throw AssertionError("nothing started from ${activity.javaClass.simpleName}; toasts: " +
            ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast() + " config " + DataRepository.configData + " oaid " + DataRepository.oaid)
    }

    @Test
    fun firstLaunchAgreesThenMovesOnWithConfigAndGuestSession() {
        // The agreement button below is expected only while isFirstLaunch is still true.
        assertTrue(DataRepository.isFirstLaunch)
        val splash = open(SplashActivity::class.java)
        val agree = splash.window.decorView.findViewById<View>(R.id.tv_confirm)!!
        assertTrue(agree.isShown)

        // Agreeing must fetch the config, open a guest session and clear the first-launch flag
        // before the next screen starts, which the asserts below check.
        agree.performClick()
        val next = nextStarted(splash).component!!.className

        val config = DataRepository.configData!!
        // The target follows the server's config: showWelcome true expects WelcomeActivity, false
        // expects MainActivity.
        assertEquals(if (config.showWelcome) WelcomeActivity::class.java.name else MainActivity::class.java.name, next)
        assertFalse(DataRepository.sessionid.isNullOrEmpty())
        assertNotNull(DataRepository.userData)
        assertFalse(DataRepository.isFirstLaunch)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        // With the flag cleared the splash must not show tv_confirm at all and goes straight to
        // MainActivity, still opening a session.
        DataRepository.isFirstLaunch = false
        val splash = open(SplashActivity::class.java)
        assertTrue(splash.window.decorView.findViewById<View>(R.id.tv_confirm) == null)

        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)
        assertFalse(DataRepository.sessionid.isNullOrEmpty())
    }

    @Test
    fun sharedFileIsCopiedAndUploadedByTheHomeTab() {
        DataRepository.isFirstLaunch = false
        // All-files access, as the user grants it in the settings.
        ShadowEnvironment.addExternalDir("storage")
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Shared through a provider that answers its display name and no file path.
        val shared = File(app.filesDir, "bravo_invoice.pdf").apply { writeText("%PDF-1.4 shared") }
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(app, "cn.ixmezo.office.fileProvider", shared))
        val splash = open(SplashActivity::class.java, send)
        // The splash passes the shared file on through AppEvents.uploadFile; the copy it made must
        // keep both the display name and the bytes.
        val main = nextStarted(splash)

        val copy = File(AppEvents.uploadFile.value!!.filePath)
        assertEquals("%PDF-1.4 shared", copy.readText())
        assertEquals("bravo_invoice.pdf", copy.name)
        // The intent the splash started is replayed into a real MainActivity so its home tab sees
        // the pending upload.
        val home = open(MainActivity::class.java, main)
        // The home tab uploads the file and opens it.
        val opened = nextStarted(home)
        assertEquals(WebPreviewActivity::class.java.name, opened.component!!.className)
        // An uploaded file is expected to reach WebPreviewActivity with type "open".
        assertEquals("open", opened.getStringExtra("type"))
    }

    @Test
    fun aShareWithoutStorageAccessAsksForItAndMovesOnOnReturn() {
        DataRepository.isFirstLaunch = false
        ShadowEnvironment.addExternalDir("storage")
        // MODE_ERRORED marks access as refused, so the splash has to send the user to the
        // all-files access settings instead of moving on.
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(app.cacheDir, "a.pdf").apply { writeText("%PDF") }))
        val splash = open(SplashActivity::class.java, send)
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextStarted(splash).action)

        // Granting access and then pausing and resuming the last opened screen, the splash, mimics
        // the user coming back from the settings; its resume must then carry on to MainActivity.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        started.last().pause().resume()
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun guideLeadsANonVipToThePaywallWhoseSkipOpensMain() {
        // A default-built AppConfigData replaces any config set earlier, so the guide and paywall
        // below run on its defaults.
        DataRepository.configData = AppConfigData()
        val welcome = open(WelcomeActivity::class.java)
        // Three Next taps, each after one second of looper time so pending page changes run first,
        // walk through the guide and lead on to the paywall.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            welcome.mBind.btnNext.performClick()
        }
        val paywall = open(SplashVipActivity::class.java, nextStarted(welcome))
        val end = System.currentTimeMillis() + 10_000
        // The store list fills from a network request, so the loop waits up to 10 s of real time
        // for at least one item.
        while (paywall.mBind.rlvStoreList.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(paywall.mBind.rlvStoreList.adapter!!.itemCount > 0)

        // Back alone must not leave the paywall; only the skip button btnJump moves on to
        // MainActivity.
        paywall.onBackPressed()
        assertFalse(paywall.isFinishing)
        paywall.mBind.btnJump.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(paywall).component!!.className)
    }

    @Test
    fun mainShowsFourTabsThatSwitch() {
        val main = open(MainActivity::class.java)
        val nav = main.mBind.navView
        val pager = main.mBind.viewPager
        assertEquals(4, nav.menu.size())
        assertEquals(4, pager.adapter!!.itemCount)

        // Selecting the second, third, fourth and then first item expects the pager at 1, 2, 3 and
        // 0, that is (i + 1) % 4 for i = 0..3, so the last step wraps to 0.
        listOf(R.id.navigationTwo, R.id.navigationThree, R.id.navigationFour, R.id.navigationOne)
            .forEachIndexed { i, item ->
                nav.selectedItemId = item
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals((i + 1) % 4, pager.currentItem)
            }
        // All four tab fragments are expected to be attached once each tab has been shown.
        assertEquals(4, main.supportFragmentManager.fragments.count { it is BaseAppFragment<*, *> })
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = open(MainActivity::class.java)
        // The first back press only arms the exit; the second comes 500 ms of looper time later,
        // inside the two-second window, and finishes the activity.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
