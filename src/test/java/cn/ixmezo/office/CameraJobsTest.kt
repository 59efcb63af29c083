/*
 * Drives CameraActivity through its album path for each recognition type and checks the result
 * screen it starts. picture draws text into a PNG in the cache folder. deliver resets the picker's
 * click guard, taps the album button, then runs the selector's compress engine and its result
 * callback with that file. pick waits for the next started activity, and open builds that activity
 * from the intent. waitFor idles the main looper between polls, so work posted from background
 * threads reaches the UI before each check. Setup binds MvvmHelper, TestBackend and UtilCode to
 * this test's application, stores a fresh session id and clears configData.
 */
package cn.ixmezo.office

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.OfficeApi
import app.download.AppFileManager
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.ConstantData
import cn.ixmezo.office.ui.activity.CameraActivity
import cn.ixmezo.office.ui.activity.ClearHandWritingResultActivity
import cn.ixmezo.office.ui.activity.ImgToExcelActivity
import cn.ixmezo.office.ui.activity.ImgToTextActivity
import cn.ixmezo.office.ui.activity.OCRResultActivity
import cn.ixmezo.office.ui.activity.VipActivity
import cn.ixmezo.office.ui.activity.WebPreviewActivity
import cn.ixmezo.office.ui.fragment.TwoFragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The camera screen's recognition jobs: a picture comes in through the album path (PictureSelector's own
 * compress engine and result callback, as the picker would call them), goes to the backend stand-in, and the
 * result screen shows what the server recognised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraJobsTest {
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric created
     * for the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun connect() {
        me.hgj.mvvmhelper.base.MvvmHelper.init(app)
        TestBackend.connect(app)
        // UtilCode's top-activity list follows this test's application, not an earlier one.
        com.blankj.utilcode.util.Utils.init(app)
        // The camera permission is granted before any CameraActivity is built in these tests.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // A guest session from getUserInfo becomes the stored session, so later requests carry it.
        // configData is cleared so that only the test that needs the config loads it.
        DataRepository.sessionid = runBlocking { OfficeApi.getUserInfo().await().sessionid }
        DataRepository.configData = null
    }

    @Test
    fun usedUpFreeTriesOpenThePaywallInsteadOfRecognising() {
        // With the config loaded, only an exhausted free count stands between the pick and the
        // paywall.
        DataRepository.configData = runBlocking { OfficeApi.getAppConfig().await() }
        DataRepository.freeCount = runBlocking {
            // Calls addUserFree until the server's count reaches zero, then stores that zero, so
            // the text-recognition pick starts VipActivity instead of a result screen.
            while (OfficeApi.getUserFreeCount().await().freeCount > 0) OfficeApi.addUserFree().await()
            OfficeApi.getUserFreeCount().await().freeCount
        }
        assertEquals(VipActivity::class.java.name, pick(6, picture("HELLO WORLD")).component!!.className)
    }

    @Test
    fun theToolsTabsCameraTilesOpenTheCameraForTheirJob() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TwoFragment()).commitNow()
        // Measuring with zero specs and laying out at 1000 by 5000 makes the RecyclerView bind its
        // tiles, so they exist as children to search.
        val tiles = host.findViewById<RecyclerView>(R.id.rlv_list)!!.apply { measure(0, 0); layout(0, 0, 1000, 5000) }
        // Each tile label is paired with the type extra its CameraActivity intent must carry; for
        // example, the third label must start type 11.
        for ((name, type) in listOf("图片转文字" to 6, "图片转表格" to 7, "发票识别" to 11, "手写识别" to 16, "去除手写" to 17)) {
            // first throws if no child's texts include the label, failing the test for a missing
            // tile.
            val tile = (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { name in texts(it) }
            tile.performClick()
            // nextStartedActivity removes the intent it returns, so each round reads only what
            // that tile's click started.
            val camera = shadowOf(app).nextStartedActivity
            assertEquals(CameraActivity::class.java.name, camera.component!!.className)
            assertEquals(type, camera.getIntExtra("type", 0))
        }
    }

    @Test
    fun textRecognitionShowsTheText() {
        val screen = open(ImgToTextActivity::class.java, pick(6, picture("HELLO WORLD")))
        assertTrue(screen.findViewById<EditText>(R.id.et_text)!!.text.toString().contains("HELLO WORLD"))
    }

    @Test
    fun handwritingRecognitionShowsTheTextUnderItsTitle() {
        val screen = open(ImgToTextActivity::class.java, pick(16, picture("NOTE 42")))
        assertTrue(screen.findViewById<EditText>(R.id.et_text)!!.text.toString().contains("NOTE 42"))
        assertTrue("手写体识别" in texts(screen.titleBar))
    }

    @Test
    fun tableBecomesAPreviewThatOpensInTheEditor() {
        // A table drawn with grid lines: its cells come out in their rows and columns.
        val ruled = picture("NAME          CITY", "ANNA          PARIS") {
            it.stroke = BasicStroke(3f)
            for (y in listOf(20, 100, 180)) it.drawLine(15, y, 705, y)
            for (x in listOf(15, 250, 705)) it.drawLine(x, 20, x, 180)
        }
        val screen = open(ImgToExcelActivity::class.java, pick(7, ruled))
        val web = shadowOf(screen.findViewById<android.webkit.WebView>(R.id.webview)!!)
        // The page content is fetched from the loaded URL, so the check covers the table HTML
        // itself, not just the file name.
        assertTrue(web.lastLoadedUrl.endsWith("preview.html"))
        assertTrue(String(java.net.URL(web.lastLoadedUrl).readBytes())
            .contains("<tr><td>NAME</td><td>CITY</td></tr><tr><td>ANNA</td><td>PARIS</td></tr>"))

        // Export downloads the sheet and offers it to other apps.
        screen.findViewById<View>(R.id.btn_export)!!.performClick()
        // Idling runs the click's posted work, which must bring up the loading dialog with the
        // sharing text.
        shadowOf(Looper.getMainLooper()).idle()
        val loading = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
        assertEquals("分享中...", loading.findViewById<TextView>(me.hgj.mvvmhelper.R.id.loading_tips)!!.text.toString())
        // The share ends in a chooser intent, and by then the loading dialog must be dismissed.
        assertEquals(Intent.ACTION_CHOOSER, waitFor { shadowOf(app).nextStartedActivity }.action)
        assertTrue(!loading.isShowing)

        screen.findViewById<View>(R.id.btn_edit)!!.performClick()
        // The edit button must start WebPreviewActivity with type "open" and a non-empty typeId.
        val editor = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(WebPreviewActivity::class.java.name, editor.component!!.className)
        assertEquals("open", editor.getStringExtra("type"))
        assertTrue(editor.getStringExtra("typeId")!!.isNotEmpty())
    }

    @Test
    fun invoiceFieldsBecomeRowsAndAValueCopies() {
        val screen = open(OCRResultActivity::class.java, pick(11, picture("NUMBER: 12345", "TOTAL: 88")))
        val list = screen.findViewById<RecyclerView>(R.id.rlv_list)!!
        // Laying out at 1000 by 2000 binds the first row, so findViewHolderForAdapterPosition(0)
        // returns it instead of null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row comes from "NUMBER: 12345". The text before the colon is the name, and
        // tapping the value puts 12345 on the clipboard.
        assertEquals("NUMBER", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        row.findViewById<View>(R.id.tv_value)!!.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("12345", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun handwritingIsRemovedAndTheTipShowsOnce() {
        // With the flag set, the type-17 camera shows a tip with a confirm button. Tapping it
        // clears the flag, so a later camera for the same type has no such button.
        DataRepository.isShowSplashClearHandWriting = true
        // An 8 px red line from (20,30) to (600,150) crosses the text; its midpoint (310,90) is
        // the pixel checked later.
        val picture = picture("CONTRACT") { g ->
            g.color = Color.RED; g.stroke = BasicStroke(8f); g.drawLine(20, 30, 600, 150)
        }
        val camera = camera(17)
        val tip = camera.findViewById<View>(R.id.btn_confirm)!!
        tip.performClick()
        assertTrue(!DataRepository.isShowSplashClearHandWriting)
        val intent = pick(camera, picture)
        // The result intent carries a ConstantData whose imageBaseStr is read here as the path of
        // the cleaned image file.
        val result = intent.getParcelableExtra("path", ConstantData::class.java)!!
        // The red stroke is gone; the black text stays.
        val cleaned = ImageIO.read(File(result.imageBaseStr!!))
        val onStroke = Color(cleaned.getRGB(310, 90))
        // Red and green both above 200 means the pixel is light. A pixel still on the red stroke
        // would have a low green value.
        assertTrue(onStroke.red > 200 && onStroke.green > 200)
        open(ClearHandWritingResultActivity::class.java, intent)
        assertNull(camera(17).findViewById<View>(R.id.btn_confirm))
    }

    @Test
    fun nothingRecognisedStaysOnTheCamera() {
        val camera = camera(6)
        // An all-white 400 by 200 image, so recognition has nothing to find and the camera must
        // only toast.
        val blank = File(app.cacheDir, "blank.png").also { ImageIO.write(BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 400, 200) } }, "png", it) }
        deliver(camera, blank)
        waitFor { ShadowToast.getLatestToast()?.view?.let { texts(it) }?.takeIf { "没有识别到内容" in it } }
        // A null next activity means the camera started no result screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTextThatCannotBeSavedStaysOnItsScreenForWord() {
        // A file where the app's file folder should be: no text file can be saved in it.
        val folder = File(AppFileManager.getFileDir()).apply { deleteRecursively(); writeText("") }
        try {
            // The screen is opened directly with type 6, an image path and the recognised text,
            // without going through the camera.
            val intent = Intent(app, ImgToTextActivity::class.java).putExtra("type", 6)
                .putExtra("image", picture("HELLO").path).putExtra("data", "HELLO")
            val screen = open(ImgToTextActivity::class.java, intent)
            screen.findViewById<View>(R.id.btn_txt_to_word)!!.performClick()
            waitFor { ShadowToast.getLatestToast()?.view?.let { texts(it) }?.takeIf { "转换文字失败！" in it } }
            assertNull(shadowOf(app).nextStartedActivity)
            assertTrue(!screen.isFinishing)
        } finally {
            // Turns the path back into a real folder so later tests can save files there.
            folder.delete(); folder.mkdirs()
        }
    }

    /** A white PNG with the lines in large black letters; more marks may be drawn over them. */
    private fun picture(vararg lines: String, extra: (Graphics2D) -> Unit = {}): File {
        // Headless mode lets AWT create images and fonts without a display.
        System.setProperty("java.awt.headless", "true")
        // The height gives 80 px per line plus 90, so baselines fall at 80, 160 and so on, and the
        // last line still fits; two lines give a 720 by 250 image.
        val image = BufferedImage(720, 90 + 80 * lines.size, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, image.width, image.height)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.BOLD, 44)
            lines.forEachIndexed { i, line -> drawString(line, 30, 80 + 80 * i) }
            extra(this)
        }
        // nanoTime in the name keeps each picture a separate file, even within one test.
        return File(app.cacheDir, "picture${System.nanoTime()}.png").also { ImageIO.write(image, "png", it) }
    }

    private fun camera(type: Int): CameraActivity =
        Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra("type", type))
            .setup().get()

    private fun pick(type: Int, picture: File): Intent = pick(camera(type), picture)

    /** Picks the picture through the album button and waits for the result screen the camera starts. */
    private fun pick(camera: CameraActivity, picture: File): Intent {
        deliver(camera, picture)
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    private fun deliver(camera: CameraActivity, picture: File) {
        // The picker ignores a click within 600 ms of its last one, which it keeps from earlier tests.
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        // Advancing the main looper by a second also runs any work still posted from earlier steps
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        camera.findViewById<View>(R.id.iv_album)!!.performClick()
        val config = SelectorProviders.getInstance().selectorConfig
        // The album picker must be set up for a single picture.
        assertEquals(1, config.maxSelectNum)
        // Drops the picker's intent so that the next nextStartedActivity read returns the camera's
        // result screen.
        shadowOf(app).nextStartedActivity  // the picker's own screen, which cannot run here
        val picked = config.onResultCallListener
        var compressed: String? = null
        // Runs the app's compress engine on the file. A null path in the callback falls back to
        // the original path, and waitFor polls until the callback has run.
        config.compressFileEngine.onStartCompress(camera, arrayListOf(Uri.fromFile(picture))) { _, path -> compressed = path ?: picture.path }
        waitFor { compressed }
        // The result callback gets a LocalMedia holding both the original path and the compressed
        // one.
        picked.onResult(arrayListOf(LocalMedia().apply { path = picture.path; compressPath = compressed }))
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // The intent must target the expected screen before that screen is built from it.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }


    /**
     * Polls up to 1200 times, idling the main looper each round and sleeping 50 ms between rounds,
     * about a minute in all. It returns the first non-null value.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        // fail throws, so the throw after it is never reached; it only lets the function end
        // without a value of T.
        fail("nothing came within a minute")
        throw AssertionError()
    }
}
