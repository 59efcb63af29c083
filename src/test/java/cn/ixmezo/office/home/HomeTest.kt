/*
 * Drives OneFragment inside MainActivity against the backend. Files are uploaded through
 * OfficeApi, then the home list's paging, filters, sort order, rename, delete, batch delete,
 * share, import, buttons and banner are checked against both the adapter's rows and the server's
 * list. connect initialises the helper libraries and logs in before any screen is built. openHome
 * records each controller in opened for tearDown and sets home, from which list and rows read.
 * waitFor advances the main looper until a condition holds, and tap, row and fileAction build on
 * it. Server values replaced by a test are kept in restore and written back newest first.
 */
package cn.ixmezo.office.home

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.OfficeApi
import cn.ixmezo.office.MediaStoreProvider
import cn.ixmezo.office.R
import cn.ixmezo.office.find
import cn.ixmezo.office.TestBackend
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.ui.activity.ImportFileListActivity
import cn.ixmezo.office.ui.activity.MainActivity
import cn.ixmezo.office.ui.activity.SearchUserFileActivity
import cn.ixmezo.office.ui.activity.WebPreviewActivity
import cn.ixmezo.office.ui.adapter.OneListAdapter
import cn.ixmezo.office.ui.fragment.OneFragment
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zp.z_file.content.ZFileBean
import event.AppEvents
import kotlinx.coroutines.runBlocking
import me.hgj.mvvmhelper.base.MvvmHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The home tab's file jobs, through OneFragment in MainActivity under the app's own App, for a new
 * guest with files uploaded by the app's call.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Path and earlier JSON of each server value a test replaced.
     */
    private val restore = mutableListOf<Pair<String, String>>()

    @Before
    fun connect() = runBlocking {
        MvvmHelper.init(app)
        Utils.init(app)
        TestBackend.connect(app)
        DataRepository.sessionid = null
        DataRepository.sessionid = OfficeApi.getUserInfo().await().sessionid
        DataRepository.configData = OfficeApi.getAppConfig().await()
    }

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** The home tabs observe app-wide events: each test's screens close, as a user leaving them would. */
    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        // Restores the server data after the screens are closed, newest change first.
        restore.asReversed().forEach { (path, json) -> TestBackend.hook("setData", path, json) }
    }

    private fun upload(vararg names: String): List<String> = names.map { name ->
        val file = File(app.cacheDir, name).apply { writeText("content of $name") }
        // A 3 ms pause between uploads gives each file its own time. The list's time order is then
        // the upload order, making the last name the newest.
        Thread.sleep(3)
        // Returns the server's file id for each name, in the order given.
        runBlocking { OfficeApi.uploadFile(file.path).await() }.fileId
    }

    private fun serverFiles() = runBlocking { OfficeApi.getUserFileList(1, 0).await() }.encryptData

    private lateinit var home: OneFragment
    private val list: RecyclerView get() = home.mBind.rlvList
    /**
     * File names in adapter order. The list is empty until the first page is bound.
     */
    private val rows: List<String> get() = (list.adapter as OneListAdapter).data.map { it.name }

    private fun openHome(rowCount: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get()
        home = main.supportFragmentManager.fragments.first { it is OneFragment } as OneFragment
        // Also needs a loaded value, because zero rows is true before any load as well.
        waitFor("$rowCount rows") { home.mViewModel.fileListLiveData.value != null && rows.size >= rowCount }
        return main
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // At most 20 s of real time, while the looper clock moves 100 ms per round.
        val end = System.currentTimeMillis() + 20_000
        while (!runCatching(done).getOrDefault(false)) {
            // On timeout, the message carries the latest toast, read both ways, and each row's
            // name and selection.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; toast: ${ShadowToast.getTextOfLatestToast()} / ${ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text}; rows: ${runCatching { (list.adapter as OneListAdapter).data.map { it.name to it.select } }.getOrNull()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }


    /** Taps what shows this text on the screen (the row holding it, in a list). */
    private fun tap(main: MainActivity, text: String) {
        var view: View? = null
        waitFor("\"$text\"") { find(main.window.decorView) { it is TextView && it.text.toString() == text }.also { view = it } != null }
        // Climbs from the text to the first ancestor that is a list row or has a click listener. A
        // label inside a row or button thus gets the tap its container handles.
        while (view!!.parent !is RecyclerView && !view!!.hasOnClickListeners()) view = view!!.parent as View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(position: Int): View {
        // Lays the list out at 1080 by 4000 so rows within that height get view holders without a
        // real frame. A row beyond it has none, and the !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens a row's ⋯ sheet and taps one of its actions. */
    private fun fileAction(main: MainActivity, position: Int, action: Int) {
        // Each row's more icon opens the sheet that holds the rename, delete and share buttons.
        row(position).requireViewById<View>(R.id.iv_more).performClick()
        var button: View? = null
        waitFor("the file sheet") { find(main.window.decorView) { it.id == action }.also { button = it } != null }
        button!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listPagesWithLoadMoreAndRefresh() {
        // 21 files with the newest first: the first page ends at 20 rows, and file0.docx arrives
        // only with the second page.
        upload(*Array(21) { "file$it.docx" })
        openHome(20)
        assertEquals("file20.docx", rows.first())
        // The second page comes with a pull up (the layout also starts one at the list's end).
        val layout = home.mBind.srlLayout
        // The || starts a load-more only while the layout is idle, so repeated polls do not stack
        // requests.
        waitFor("the second page") { layout.state != RefreshState.None || layout.autoLoadMore(); rows.size == 21 }
        assertEquals("file0.docx", rows.last())
        upload("new.xlsx")
        // The refresh puts new.xlsx first. A further load-more then brings the total to 22 rows.
        waitFor("the refresh") { layout.state != RefreshState.None || layout.autoRefresh(); rows.first() == "new.xlsx" }
        waitFor("the second page again") { layout.state != RefreshState.None || layout.autoLoadMore(); rows.size == 22 }
        assertEquals("file0.docx", rows.last())
        row(0).performClick()
        // A row tap starts the editor in open mode with that file's server id.
        val editor = shadowOf(app).nextStartedActivity!!
        assertEquals(WebPreviewActivity::class.java.name, editor.component!!.className)
        assertEquals("open", editor.getStringExtra("type"))
        assertEquals(serverFiles().first { it.name == "new.xlsx" }.id, editor.getStringExtra("typeId"))
    }

    @Test
    fun categoryFilterShowsOneKindAndAnEmptyKindShowsTheEmptyView() {
        upload("a.docx", "b.xlsx", "c.pdf")
        val main = openHome(3)
        // The sort-by icon opens the category choice. Excel leaves only the .xlsx file.
        home.mBind.ivListSortBy.performClick()
        tap(main, "Excel")
        waitFor("the Excel files") { rows == listOf("b.xlsx") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.mBind.ivListSortBy.performClick()
        tap(main, "PPT")
        waitFor("the empty view") { rows.isEmpty() && (list.adapter as OneListAdapter).hasEmptyView() }
        // With no rows the adapter still counts one item, the empty view, and that view holds a
        // banner.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(find(row(0)) { it.id == R.id.banner } != null)
    }

    @Test
    fun orderByCreateOrModifyTime() = runBlocking {
        // Uploads old first. Renaming it afterwards makes it the latest modified, while young
        // stays the latest created.
        val (first, _) = upload("old.docx", "young.docx")
        Thread.sleep(3)
        // The new name has no extension, yet the list below shows edited.docx.
        OfficeApi.reFileNameById(first, "edited").await()
        val main = openHome(2)
        // The default order is by creation, newest first.
        assertEquals(listOf("young.docx", "edited.docx"), rows)
        home.mBind.ivListOrder.performClick()
        tap(main, "按修改时间排序")
        waitFor("the modify order") { rows == listOf("edited.docx", "young.docx") }
    }

    @Test
    fun renameKeepsTheExtension() {
        upload("report.docx")
        val main = openHome(1)
        fileAction(main, 0, R.id.btn_rename)
        var input: EditText? = null
        // The first EditText in the window is taken as the name input.
        waitFor("the name input") { find(main.window.decorView) { it is EditText }.also { input = it as EditText? } != null }
        input!!.setText("季度总结")
        tap(main, "确定")
        // Both the adapter data and the bound row's title must show the new name, so a stale row
        // view fails the wait.
        waitFor("the new name") { rows == listOf("季度总结.docx") && (row(0).requireViewById<TextView>(R.id.tv_title).text == "季度总结.docx") }
        assertEquals(listOf("季度总结.docx"), serverFiles().map { it.name })
    }

    @Test
    fun deleteOneFile() {
        upload("a.docx", "b.docx")
        val main = openHome(2)
        // Position 0 is b.docx, the newer of the two uploads.
        fileAction(main, 0, R.id.btn_del)
        tap(main, "确定")
        waitFor("the row to go") { rows == listOf("a.docx") }
        assertEquals(listOf("a.docx"), serverFiles().map { it.name })
    }

    @Test
    fun deleteTakesTheChosenFileThoughTheListReloadsBeforeTheConfirm() {
        upload("a.docx", "b.docx")
        val main = openHome(2)
        fileAction(main, 0, R.id.btn_del)
        // After the sheet was opened for b.docx, a reload puts c.docx at position 0. The confirm
        // must still delete b.docx.
        upload("c.docx")
        home.mViewModel.loadUserFile(true)
        waitFor("the reload") { rows == listOf("c.docx", "b.docx", "a.docx") }
        tap(main, "确定")
        waitFor("the row to go") { rows == listOf("c.docx", "a.docx") }
        assertEquals(listOf("c.docx", "a.docx"), serverFiles().map { it.name })
    }

    @Test
    fun deletingAFileGoneFromTheServerShowsTheErrorAndKeepsTheRow() = runBlocking {
        val (id) = upload("a.docx")
        val main = openHome(1)
        // Deleted on the server after the list loaded, so the screen's delete call meets a missing
        // file.
        OfficeApi.delUserFileById(id).await()
        fileAction(main, 0, R.id.btn_del)
        tap(main, "确定")
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "文件不存在" }
        // The failed delete leaves the row in place.
        assertEquals(listOf("a.docx"), rows)
    }

    @Test
    fun batchDeleteTheSelectedFiles() {
        upload("a.docx", "b.docx", "c.docx")
        val main = openHome(3)
        // The selection is read from the latest page loaded: pull to refresh so that it is the first.
        val layout = home.mBind.srlLayout
        waitFor("the first page") {
            // Starts a refresh only while idle and not already on page 1. The wait ends once the
            // layout is idle on page 1.
            layout.state != RefreshState.None || home.mViewModel.fileListLiveData.value!!.pageInfo.page == 1 || layout.autoRefresh()
            layout.state == RefreshState.None && home.mViewModel.fileListLiveData.value!!.pageInfo.page == 1
        }
        // In edit mode a row tap toggles its selection. Rows 0 and 2 are c.docx and a.docx.
        home.mBind.ivListEdit.performClick()
        row(0).performClick()
        row(2).performClick()
        assertEquals(listOf(true, false, true), (list.adapter as OneListAdapter).data.map { it.select })
        home.mBind.ivListDel.performClick()
        tap(main, "确定")
        // After the reload, b.docx is the only file on the list and on the server.
        waitFor("the reload") { rows == listOf("b.docx") }
        assertEquals(listOf("b.docx"), serverFiles().map { it.name })
    }

    @Test
    fun shareDownloadsTheFileAndOffersIt() {
        // A provider under the media authority, its folder added as external storage, and
        // all-files access. Together these let the downloaded copy be written and queried.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        ShadowEnvironment.addExternalDir(MediaStoreProvider.dir.path)
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // nanoTime gives a new name each run, so the copy read below can only come from this
        // share.
        upload("share${System.nanoTime()}.docx")
        val main = openHome(1)
        val name = rows.single()
        fileAction(main, 0, R.id.btn_share)
        // The loading shows while the file downloads (it may be done already).
        assertTrue(ShadowDialog.getShownDialogs().any {
            it.findViewById<TextView>(me.hgj.mvvmhelper.R.id.loading_tips)?.text?.toString() == "分享中..."
        })
        var share: Intent? = null
        waitFor("the share sheet") { shadowOf(app).nextStartedActivity?.also { share = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        // The chooser wraps the send intent, whose stream is a content URI. Querying its _data
        // column gives the copy's path.
        val offered = share!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val copy = app.contentResolver.query(offered, arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        // The copy holds exactly what upload wrote for this name.
        assertEquals("content of $name", File(copy).readText())
    }

    @Test
    fun importedFileIsUploadedOpenedAndListed() {
        openHome(0)
        val file = File(app.cacheDir, "notes.docx").apply { writeText("notes") }
        // Posts a file on the app-wide upload event that the home tab observes.
        AppEvents.uploadFile.postValue(ZFileBean(filePath = file.path))
        var editor: Intent? = null
        waitFor("the editor") { shadowOf(app).nextStartedActivity?.also { editor = it } != null }
        assertEquals(WebPreviewActivity::class.java.name, editor!!.component!!.className)
        // The editor opens the server's record of the uploaded file.
        assertEquals(serverFiles().single { it.name == "notes.docx" }.id, editor!!.getStringExtra("typeId"))
        waitFor("the listed upload") { rows == listOf("notes.docx") }
        // A later home tab does not upload or open it again.
        opened.removeAt(0).pause().stop().destroy()
        openHome(1)
        // The event still holds its last value for the new tab, yet no screen may be started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun noCategoriesListsAllFiles() {
        // The server returns no categories. The earlier value is kept for tearDown.
        restore += "categories" to TestBackend.hook("setData", "categories", "[]") as String
        upload("a.docx", "b.pdf")
        openHome(2)
        home.mBind.ivListSortBy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sort-by tap then leaves both files listed, newest first.
        assertEquals(listOf("b.pdf", "a.docx"), rows)
    }

    @Test
    fun homeButtonsOpenImportSearchAndANewDocument() {
        // This class's connect does not load the free count, so it is loaded here.
        DataRepository.freeCount = runBlocking { OfficeApi.getUserFreeCount().await() }.freeCount
        // Shared storage with all-files access, as granted on a device.
        ShadowEnvironment.addExternalDir("sd")
        // Shared storage with all-files access lets the import button start the list directly.
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        openHome(0)
        home.mBind.btnNewImport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val import = shadowOf(app).nextStartedActivity!!
        assertEquals(ImportFileListActivity::class.java.name, import.component!!.className)
        // The import button starts the list with type 0.
        assertEquals(0, import.getIntExtra("type", -1))
        home.mBind.tvSearch.performClick()
        assertEquals(SearchUserFileActivity::class.java.name, shadowOf(app).nextStartedActivity!!.component!!.className)
        // The new Excel button opens the editor with type xlsx.
        home.mBind.btnNewExcel.performClick()
        val editor = shadowOf(app).nextStartedActivity!!
        assertEquals(WebPreviewActivity::class.java.name, editor.component!!.className)
        assertEquals("xlsx", editor.getStringExtra("type"))
    }

    @Test
    fun bannerOpensTheNamedScreenWithItsExtra() {
        // The banner's click URL names an activity class with a query. The checks below show it
        // becomes that screen with type 2 as an int extra.
        restore += "ads.home_banner" to TestBackend.hook("setData", "ads.home_banner", """[{"id": 9, "adLogId": 9,
            "adKey": "home_banner", "adTitle": "导入", "adImageUrl": "@img:导入文件", "isJump": 1, "isWebview": 0,
            "adClickUrl": "cn.ixmezo.office.ui.activity.ImportFileListActivity?type=2"}]""") as String
        openHome(0)
        val banner = home.mBind.banner
        // realCount counts the banner's own items, apart from any extra pages the banner adds.
        waitFor("the banner") { banner.adapter.realCount == 1 }
        // ViewPager2's first child is its inner RecyclerView, whose children are the banner pages.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        waitFor("the banner page") { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity!!
        assertEquals(ImportFileListActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("type", 0))
    }
}
