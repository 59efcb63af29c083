/*
 * Runs the app's conversion, import, watermark and share screens under Robolectric with native
 * graphics, from a source file on shared storage to the produced document in the user's file list.
 * connect logs in through OfficeApi and fills DataRepository's session, config and free count
 * before any screen is built. The tests chain the helpers in the order the screens appear:
 * openTransform, then pickFromList or a picker, then rename, openResult and assertEditorOpened.
 * Each of these takes the started intents from the application's queue in order, so a stray
 * started screen breaks the next check. waitForView advances the main looper and its clock between
 * real sleeps. MediaRows answers MediaStore inserts with files so saved pictures can be decoded.
 */
package cn.ixmezo.office.convert

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.OfficeApi
import cn.ixmezo.office.R
import cn.ixmezo.office.find
import cn.ixmezo.office.texts
import cn.ixmezo.office.TestBackend
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.ui.activity.FileToImageActivity
import cn.ixmezo.office.ui.activity.FileTransformActivity
import cn.ixmezo.office.ui.activity.ImportFileListActivity
import cn.ixmezo.office.ui.activity.MainActivity
import cn.ixmezo.office.ui.activity.MaskImageActivity
import cn.ixmezo.office.ui.activity.VipActivity
import cn.ixmezo.office.ui.activity.WebPreviewActivity
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The conversion, import and watermark jobs, each through its screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConvertTest {
    /**
     * Read on each use, because Robolectric creates a new application for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun connect() = runBlocking {
        TestBackend.connect(app)
        // UtilCode tracks the activities of one application; each test has a new one.
        com.blankj.utilcode.util.Utils.init(app)
        // Shared storage with all-files access, as granted on a device.
        ShadowEnvironment.addExternalDir("sd")
        DataRepository.sessionid = null
        DataRepository.sessionid = OfficeApi.getUserInfo().await().sessionid
        DataRepository.configData = OfficeApi.getAppConfig().await()
        // The conversion and share screens read this count. sharingWithoutFreeUsesOpensVip sets it
        // to zero to reach the VIP screen.
        DataRepository.freeCount = OfficeApi.getUserFreeCount().await().freeCount
    }

    @Test
    fun docxToPdfOpensInTheEditor() {
        // storageFile creates the Download folder under the shadow external storage, where the
        // import list finds the file.
        val docx = storageFile("Download/report.docx")
        XWPFDocument().use { doc -> doc.createParagraph().createRun().setText("Quarterly report"); docx.outputStream().use(doc::write) }
        // With type 1 the transform screen takes a Word file and yields a PDF, as the icon and the
        // result text checked below show.
        val transform = openTransform(1)
        val import = pickFromList(transform)
        rename(import, "季度报告")
        // After a pick, the source image shows the Word icon resource.
        assertEquals(R.mipmap.icon_word, shadowOf(transform.mBind.ivLeftImg.drawable).createdFromResId)
        openResult(transform, "“季度报告.pdf”已转换完毕，点击查看")
        // The user's file keeps the typed name.
        assertEditorOpened("季度报告.pdf")
    }

    @Test
    fun pdfToWordThroughTheSystemFilePicker() {
        writePdf(storageFile("contract.pdf"), "Contract terms")
        val transform = openTransform(2)
        // The tap starts the import list, which launch builds from the recorded intent.
        transform.mBind.ivLeftImg.performClick()
        idle()
        val import = launch(ImportFileListActivity::class.java)
        import.mBind.tablayout.currentTab = 2
        import.mBind.vpImport.setCurrentItem(2, false)
        // The tab bar and the pager were both moved to index 2, whose page holds the system file
        // button searched for here.
        waitForView<View>(import, "the system file tab") { it.id == R.id.btn_file_list }.performClick()
        // The button shows a dialog. Its rows fill later, so the wait polls until one of them
        // holds contract.pdf.
        val picker = ShadowDialog.getLatestDialog()
        val rows = waitForView<RecyclerView>(picker.window!!.decorView, "the picker's rows") { rv ->
            (0 until rv.childCount).any { "contract.pdf" in texts(rv.getChildAt(it)) }
        }
        (0 until rows.childCount).map(rows::getChildAt).first { "contract.pdf" in texts(it) }.performClick()
        rename(import, "合同")
        openResult(transform, "“合同.docx”已转换完毕，点击查看")
        // Only the extension of the produced file is asserted here.
        assertEditorOpened(".docx")
    }

    @Test
    fun pdfToImagesThenSaveOne() {
        writePdf(storageFile("Download/slides.pdf"), "Page one")
        val transform = openTransform(3)
        val import = pickFromList(transform)
        rename(import, "幻灯片")
        // For this type the result text names a .png saved to a page instead of an editor. Its
        // open button starts FileToImageActivity, which launch checks.
        openResult(transform, "“幻灯片.png”已转换完毕，已保存至“文档”页")
        val images = launch(FileToImageActivity::class.java)
        val list = images.mBind.rlvList
        assertEquals(1, list.adapter!!.itemCount)
        // Registered before the save, so the save's inserts under the MediaStore authority reach
        // MediaRows.
        Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY)
        images.mBind.btnSave.performClick()
        // The row is inserted before the picture's bytes are written: wait until it decodes.
        waitForView<View>(images, "the saved picture") {
            MediaRows.saved.isNotEmpty() && BitmapFactory.decodeFile(MediaRows.saved.single().path) != null
        }
        val saved = BitmapFactory.decodeFile(MediaRows.saved.single().path)
        // A width above 100 pixels shows that a rendered page was saved.
        assertTrue(saved.width > 100)
        // Share all: the pictures are downloaded and offered together.
        images.mBind.btnShare.performClick()
        waitForView<View>(images, "the share") { shadowOf(app).peekNextStartedActivity() != null }
        // The started intent carries the send intent in EXTRA_INTENT. There is one stream per
        // produced picture, and the PDF had one page.
        val share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.size)
    }

    @Test
    fun twoImagesToPdf() {
        // Two 200 by 300 JPEGs in plain colours, in the cache folder.
        val photos = listOf(Color.WHITE, Color.LTGRAY).mapIndexed { i, colour ->
            File(app.cacheDir, "photo$i.jpg").also { f ->
                Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, f.outputStream())
            }
        }
        val transform = openTransform(4)
        // A free use remains, so the tap opens the picture picker (which ignores taps in its first 600 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        transform.mBind.ivLeftImg.performClick()
        idle()
        // Only the package prefix of the picker's screen is checked.
        assertTrue(nextStarted().component!!.className.startsWith("com.luck.picture.lib"))
        // What the picker hands back once two pictures are chosen and the name is given.
        val picked = ArrayList(photos.map { LocalMedia().apply { compressPath = it.path } })
        // Calling the callback directly skips the picker's own screens. compressPath is the only
        // field set on each LocalMedia.
        FileTransformActivity.RenameCallback(transform, picked).onRename("相册")
        // The source label counts the chosen pictures: two here.
        assertEquals("2张图片", transform.mBind.tvLeftStr.text.toString())
        openResult(transform, "“相册.pdf”已转换完毕，点击查看")
        assertEditorOpened(".pdf")
    }

    @Test
    fun importedFileJoinsTheHomeList() {
        XWPFDocument().use { doc -> doc.createParagraph().createRun().setText("Notes"); storageFile("notes.docx").outputStream().use(doc::write) }
        // openMain also drops any screens already started, so the next intent taken is the import
        // list's.
        val main = openMain()
        // Type 0 is the value the home tab's import button also sends, as HomeTest checks.
        main.startActivity(Intent(main, ImportFileListActivity::class.java).putExtra("type", 0))
        val import = launch(ImportFileListActivity::class.java)
        waitForView<RecyclerView>(import, "the scanned files") { it.id == R.id.rlv_list && it.findViewHolderForAdapterPosition(0) != null }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking a file closes the list. The main screen then uploads the file and starts the
        // editor, which the next two waits check.
        assertTrue(import.isFinishing)
        waitForView<View>(main, "the upload") { shadowOf(app).peekNextStartedActivity() != null }
        assertEditorOpened("notes.docx")
        // The uploaded file also appears as a row on the home list.
        waitForView<TextView>(main, "the home list row") { it.text == "notes.docx" }
    }

    @Test
    fun watermarkIsTiledOverThePicture() {
        val photo = File(app.cacheDir, "photo.png")
        // A plain white 400 by 300 picture, so any strong red in the output comes from the
        // watermark.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        val mask = Robolectric.buildActivity(MaskImageActivity::class.java,
            Intent(app, MaskImageActivity::class.java).putExtra("path", photo.path)).setup().get()
        // A tap on the root opens the watermark sheet with its text, colour, size and alpha
        // controls.
        mask.mBind.llMaskRoot.performClick()
        waitForView<EditText>(mask, "the watermark sheet") { it.id == R.id.et_mask_text }.setText("机密")
        val colours = waitForView<RecyclerView>(mask, "the colours") { it.id == R.id.rlv_color && it.findViewHolderForAdapterPosition(2) != null }
        // Colour position 2 gives the red that the pixel count looks for.
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Size 4 and alpha 8 are the seek bar values the saved text is drawn with.
        colours.rootView.requireViewById<SeekBar>(R.id.bar_water_size).progress = 4
        colours.rootView.requireViewById<SeekBar>(R.id.bar_water_alpha).progress = 8
        colours.rootView.requireViewById<View>(R.id.iv_confirm).performClick()
        val out = File(mask.getExternalFilesDir(null), "mask.jpg")
        // A non-empty file alone could still be mid-write. Waiting for the success toast as well
        // ensures the save has finished.
        waitForView<View>(mask, "the saved watermark") { out.length() > 0 && lastToast() == "修改水印成功!" }
        val marked = BitmapFactory.decodeFile(out.path)
        var red = 0
        // Counts strongly red pixels. White has green 255 and is excluded. #F2494B at 80 % over
        // white blends to about red 245 and green 109, so it is counted.
        for (x in 0 until marked.width) for (y in 0 until marked.height) {
            val p = marked.getPixel(x, y)
            if (Color.red(p) > 200 && Color.green(p) < 180) red++
        }
        // Text in #F2494B at 80 % covers part of the picture, not all of it.
        assertTrue("red pixels: $red", red > 500 && red < marked.width * marked.height / 2)
    }

    @Test
    fun sharingWithoutFreeUsesOpensVip() {
        // With no free uses left, the share must be refused and the user sent to the VIP screen.
        DataRepository.freeCount = 0
        val photo = File(app.cacheDir, "photo.png")
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        val mask = Robolectric.buildActivity(MaskImageActivity::class.java,
            Intent(app, MaskImageActivity::class.java).putExtra("path", photo.path)).setup().get()
        // Taps the title bar's third child, the action this test checks.
        mask.titleBar.getChildAt(2).performClick()
        idle()
        assertEquals("免费次数已用完，开通会员后可继续使用", lastToast())
        assertEquals(VipActivity::class.java.name, nextStarted().component!!.className)
        // The VIP screen is the only screen started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // ---------------------------------------------------------------- helpers

    private fun writePdf(file: File, text: String) = PDDocument().use { doc ->
        val page = PDPage().also(doc::addPage)
        // A single default-size page with the text in 24 pt Helvetica, 72 points in and 700 up
        // from the bottom left, near the top of the page.
        PDPageContentStream(doc, page).use {
            it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 24f)
            it.newLineAtOffset(72f, 700f); it.showText(text); it.endText()
        }
        // Overwrites any file of the same name.
        doc.save(file)
    }

    /**
     * Only the parent folders are created. The file is left for the caller to write.
     */
    private fun storageFile(path: String) = File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs() }

    /** The home tab runs the conversions, so the main screen is up behind the tool screens. */
    private fun openTransform(type: Int): FileTransformActivity {
        openMain()
        // The type extra picks the conversion. setup runs the whole start so the screen can be
        // tapped at once.
        return Robolectric.buildActivity(FileTransformActivity::class.java,
            Intent(app, FileTransformActivity::class.java).putExtra("type", type)).setup().get()
    }

    /**
     * The file events are kept LiveData values in one object for the whole run, so a new home tab
     * replays an earlier test's upload; what that starts is set aside.
     */
    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Drains every intent started so far, including replays, so later nextStarted calls see
        // only this test's screens.
        while (shadowOf(app).nextStartedActivity != null) continue
        return main
    }

    /** Taps the source icon, opens the file list it starts and taps the first file found there. */
    private fun pickFromList(transform: FileTransformActivity): Activity {
        transform.mBind.ivLeftImg.performClick()
        idle()
        val import = launch(ImportFileListActivity::class.java)
        // Position 0 has a view holder only once the scan has filled the list and it is laid out,
        // so the wait covers both.
        waitForView<RecyclerView>(import, "the scanned files") { it.id == R.id.rlv_list && it.findViewHolderForAdapterPosition(0) != null }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return import
    }

    private fun rename(activity: Activity, name: String) {
        // The rename dialog opens after the pick. Its input is polled for in the given activity's
        // window.
        val input = waitForView<EditText>(activity, "the rename dialog") { it.id == R.id.et_rename }
        input.setText(name)
        // Found from the input's root, so the confirm in the same window is tapped and not a view
        // of the activity beneath.
        input.rootView.requireViewById<View>(R.id.tv_confirm).performClick()
        idle()
    }

    private fun openResult(activity: Activity, text: String) {
        // The expected text holds the new name and extension. A wrong name therefore times out
        // here instead of opening a result.
        waitForView<TextView>(activity, "the result dialog") { it.text.toString() == text }
            .rootView.requireViewById<View>(R.id.btn_open).performClick()
        idle()
    }

    /** The editor opens the produced document, which is now in the user's files. */
    private fun assertEditorOpened(suffix: String) = runBlocking {
        // Takes the next started intent. It must be the editor, and its typeId must match exactly
        // one file returned by getUserFileList(1, 0).
        val next = nextStarted()
        assertEquals(WebPreviewActivity::class.java.name, next.component!!.className)
        val file = OfficeApi.getUserFileList(1, 0).await().encryptData.single { it.id == next.getStringExtra("typeId") }
        // The file's name is the failure message when the suffix does not match.
        assertTrue(file.name, file.name.endsWith(suffix))
    }

    /**
     * Removes the intent from the shadow's queue. If none was started, the !! throws.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity!!

    private fun <T : Activity> launch(type: Class<T>): T {
        idle()
        val intent = nextStarted()
        // Fails unless the next started screen is of the expected class. The screen is then built
        // from that very intent, so its extras reach it.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** UtilCode's toasts carry their text in their own view. */
    private fun lastToast(): String? = texts(ShadowToast.getLatestToast()?.view ?: return null).firstOrNull()


    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper (its clock too) until a view of the activity matches, for at most 90 s. */
    private fun <T : View> waitForView(activity: Activity, what: String, match: (T) -> Boolean): T =
        waitForView(activity.window.decorView, what, match)

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> waitForView(root: View, what: String, match: (T) -> Boolean): T {
        // The limit is 90 s of real time, while the looper clock moves 500 ms per round.
        val end = System.currentTimeMillis() + 90_000
        while (true) {
            // A view of another type, or a match that throws, counts as no match. This lets the
            // predicate read views that are not ready yet.
            find(root) { v -> (v as? T)?.let { runCatching { match(it) }.getOrDefault(false) } == true }?.let { return it as T }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Advancing the looper clock lets delayed posts run, and the real sleep gives
            // background threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
    }

}

/** The system's media store as far as saving a picture goes: each inserted row is a file under the cache. */
class MediaRows : android.content.ContentProvider() {
    companion object {
        /**
         * Files opened for writing, in order. They are kept on the companion so the test can read
         * them without the provider instance Robolectric creates.
         */
        val saved = mutableListOf<File>()
    }
    private val rows = mutableMapOf<android.net.Uri, File>()
    /**
     * Clears the shared list so each registration of the provider starts empty.
     */
    override fun onCreate() = true.also { saved.clear() }
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        // Row URIs are the insert URI plus a counter from 1. The first insert gets /1 and the
        // second /2.
        val row = android.net.Uri.withAppendedPath(uri, (rows.size + 1).toString())
        // Named after the inserted display name under the cache folder, so two inserts with one
        // name share a file.
        val file = File(context!!.cacheDir, "media-" + values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        rows[row] = file
        // A file is added to saved only when its stream is opened. Right after the insert, saved
        // can still be empty, which is why the save test waits.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { file.outputStream().also { saved.add(file) } }
        return row
    }
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        android.database.MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { rows[uri]?.let { addRow(arrayOf(it.path)) } }
    /**
     * Updates store nothing and report one row, and deletes report none.
     */
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: android.net.Uri) = "image/jpeg"
}
