/*
 * Exercises the template catalogue, file search and the web editor screens against the test
 * server, comparing what the screens show with what OfficeApi returns for the same session.
 * connect() sets up the helper libraries and the store, points the app at the server and fetches a
 * fresh guest session before every test, so catalogue() and the other direct OfficeApi calls see
 * the data the screens load. Screens are launched through launch(), which keeps their controllers
 * for close(); idleUntil() pumps the main looper while background requests finish, and the
 * RecyclerView helpers lay lists out so their rows exist to read or click. MediaStoreProvider
 * backs the download and share flow with real files under target/.
 */
package cn.ixmezo.office

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.api2.OfficeApi
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.ModelCategoryListData
import cn.ixmezo.office.data.response.Topic
import cn.ixmezo.office.ui.activity.ModelHeaderListActivity
import cn.ixmezo.office.ui.activity.SearchModelActivity
import cn.ixmezo.office.ui.activity.SearchUserFileActivity
import cn.ixmezo.office.ui.activity.TestActivity
import cn.ixmezo.office.ui.activity.VipActivity
import cn.ixmezo.office.ui.activity.WebPreviewActivity
import cn.ixmezo.office.ui.fragment.ChildModelFragment
import cn.ixmezo.office.ui.fragment.ThreeFragment
import kotlinx.coroutines.runBlocking
import com.blankj.utilcode.util.Utils
import me.hgj.mvvmhelper.base.MvvmHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration

/**
 * Runs with the plain Application class rather than the app's own, so the libraries the screens
 * need are set up by hand in connect().
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplatesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun connect() {
        MvvmHelper.init(app)
        Utils.init(app)
        TestBackend.connect(app)
        // Cleared first so the user-info request goes out without an old session; the session it
        // returns is then stored for every later call and URL in the test.
        DataRepository.sessionid = null
        DataRepository.sessionid = runBlocking { OfficeApi.getUserInfo().await().sessionid }
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 s of real time, until
     * done() holds; on timeout the latest toast goes into the failure message.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what; last toast: " + toastText())
    }

    /**
     * Forces a measure and layout at a fixed 1080 by 4000 px so the list binds view holders for
     * its first rows even when no layout pass has run; findViewHolderForAdapterPosition returns
     * null for unbound positions.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Throws when the row has no bound holder, so it is only called on lists that laidOut() has
     * run on.
     */
    private fun RecyclerView.nameAt(position: Int): String =
        findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(R.id.tv_name).text.toString()

    private val opened = mutableListOf<ActivityController<*>>()

    /** Launches a screen with its intent; the screens are closed after each test, as a user leaving them would. */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    /** The text of the latest toast (UtilCode's toasts put it in their own view). */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The message of the loading dialog on screen, or null. */
    private fun loadingText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(me.hgj.mvvmhelper.R.id.loading_tips)?.text?.toString()

    /**
     * Consumes the oldest recorded start, so a second call returns the next one, or null when none
     * is left.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * The same catalogue the screens load, fetched directly with the test's session; runBlocking
     * waits on await() for the result.
     */
    private fun catalogue(): ModelCategoryListData = runBlocking { OfficeApi.getTemplateCategoryList().await() }

    /** What the editor page's script answers for getFileKey(): the key in the page the server serves. */
    private fun pageKey(url: String): String =
        Regex("\"key\":\"([^\"]*)\"").find(URL(url).readText())!!.groupValues[1]

    @Test
    fun templatesTabShowsTopicsAndCategoryPages() {
        val catalogue = catalogue()
        val host = launch(AppCompatActivity::class.java)
        val tab = ThreeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val topics = tab.mBind.rvList
        // Waits until the topic list holds every topic of the catalogue; the isNotEmpty check
        // keeps an empty catalogue from passing on 0 == 0.
        idleUntil("the catalogue") { topics.adapter!!.itemCount == catalogue.topicList.size && catalogue.topicList.isNotEmpty() }
        // One tab per category, titled in catalogue order.
        assertEquals(catalogue.categoryList.size, tab.mBind.slidingTabLayout.tabCount)
        assertEquals(catalogue.categoryList[0].name, tab.mBind.slidingTabLayout.getTitleView(0).text.toString())
        // The first category's page is built once the pager lays out.
        idleUntil("the first page") {
            // Each round also advances 50 ms of looper time so posted layout work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            tab.childFragmentManager.fragments.any { it is ChildModelFragment && it.isResumed }
        }

        // Tapping the first topic must start ModelHeaderListActivity with that Topic as its "data"
        // parcelable, equal to the catalogue's.
        topics.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = nextStarted()!!
        assertEquals(ModelHeaderListActivity::class.java.name, started.component!!.className)
        assertEquals(catalogue.topicList[0], started.getParcelableExtra("data", Topic::class.java))
    }

    @Test
    fun newDocumentNeedsVipOrAFreeTry() {
        // The toast checked below comes from this config's getToastMessage().
        DataRepository.configData = runBlocking { OfficeApi.getAppConfig().await() }
        val home = launch(AppCompatActivity::class.java)
        // With freeCount 0 a new document must open VipActivity and show the config's toast
        // instead of the editor.
        DataRepository.freeCount = 0
        WebPreviewActivity.launch(home, "docx", "")
        assertEquals(VipActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(DataRepository.configData!!.getToastMessage(), toastText())

        // With the server's real remaining count the editor starts, and one free try must be
        // spent: freeCount goes from left to left - 1, for example from 3 to 2.
        val left = runBlocking { OfficeApi.getUserFreeCount().await() }.freeCount
        DataRepository.freeCount = left
        WebPreviewActivity.launch(home, "docx", "")
        assertEquals(WebPreviewActivity::class.java.name, nextStarted()!!.component!!.className)
        idleUntil("the free try to be used") { DataRepository.freeCount == left - 1 }
    }

    @Test
    fun categoryPageListsItsTemplatesAndATapOpensTheCopy() {
        val category = catalogue().categoryList.first()
        val host = launch(AppCompatActivity::class.java)
        // The page reads its category from the "data" argument and its position from "index";
        // commitNow attaches it at once so its list can be found below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ChildModelFragment().apply {
            arguments = Bundle().apply { putParcelable("data", category); putInt("index", 0) }
        }).commitNow()
        // rlv_model shows one group per sub-category, each with a nested rl_child_list of that
        // sub-category's templates; both levels need laidOut() before their rows exist.
        val groups = host.findViewById<RecyclerView>(R.id.rlv_model)!!.laidOut()
        val sub = category.subCategoryList.first()
        val group = groups.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(sub.name, group.requireViewById<TextView>(R.id.tv_title).text.toString())
        val templates = group.requireViewById<RecyclerView>(R.id.rl_child_list).laidOut()
        assertEquals(sub.templateist.size, templates.adapter!!.itemCount)
        assertEquals(sub.templateist[0].name, templates.nameAt(0))

        // Tapping a template copies it into the user's files, so the editor's typeId must match
        // one of the ids the file list returns afterwards.
        templates.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var editor: Intent? = null
        idleUntil("the editor to start") { nextStarted()?.also { editor = it } != null }
        assertEquals(WebPreviewActivity::class.java.name, editor!!.component!!.className)
        val files = runBlocking { OfficeApi.getUserFileList(1, 0, keyword = "").await() }.encryptData
        assertTrue(files.any { it.id == editor!!.getStringExtra("typeId") })
    }

    @Test
    fun topicTemplateTapCopiesItIntoTheUserFilesAndOpensTheEditor() {
        val topic = catalogue().topicList.first()
        val activity = launch(ModelHeaderListActivity::class.java,
            Intent(app, ModelHeaderListActivity::class.java).putExtra("data", topic))
        val list = activity.mBind.rlList.laidOut()
        assertEquals(topic.templateist.size, list.adapter!!.itemCount)
        assertEquals(topic.templateist[0].name, list.nameAt(0))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var editor: Intent? = null
        idleUntil("the editor to start") { nextStarted()?.also { editor = it } != null }
        assertEquals(WebPreviewActivity::class.java.name, editor!!.component!!.className)
        assertEquals("open", editor!!.getStringExtra("type"))
        val fileId = editor!!.getStringExtra("typeId")!!
        val files = runBlocking { OfficeApi.getUserFileList(1, 0, keyword = "").await() }.encryptData
        // Only a prefix match on the copy's name is required, not an equal name.
        assertTrue(files.any { it.id == fileId && it.name.startsWith(topic.templateist[0].name) })

        // Opening the editor with that intent must load edit.html for the file id and current
        // session, built on the server's base URL.
        val preview = launch(WebPreviewActivity::class.java, editor!!)
        assertEquals("${TestBackend.baseUrl}edit.html?fileId=$fileId&sessionid=${DataRepository.sessionid}",
            shadowOf(preview.mBind.webView).lastLoadedUrl)
    }

    @Test
    fun searchTemplatesWithAndWithoutResults() {
        val name = catalogue().categoryList.first().subCategoryList.first().templateist.first().name
        val activity = launch(SearchModelActivity::class.java)
        val list = activity.mBind.rlList
        activity.mBind.etInput.setText(name)
        // The search runs on the editor action, sent here as the keyboard's search key would send
        // it.
        activity.mBind.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil("search results") { list.adapter!!.itemCount > 0 }
        assertEquals(name, list.laidOut().nameAt(0))

        // A query expected to match no template must empty the list again, so old results are
        // replaced rather than kept.
        activity.mBind.etInput.setText("没有这样的模板")
        activity.mBind.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil("an empty result") { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun userFileSearchShowsTheMatchAndOpensIt() {
        val template = catalogue().topicList.first().templateist.first()
        // Opening the template by id creates the user file the search below must find, and gives
        // its fileName and fileId to compare.
        val file = runBlocking { OfficeApi.openTemplateById(template.id).await() }
        val activity = launch(SearchUserFileActivity::class.java)
        val list = activity.mBind.rlList
        activity.mBind.etInput.setText(template.name)
        activity.mBind.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil("the user's file") { list.adapter!!.itemCount > 0 }
        val row = list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(file.fileName, row.requireViewById<TextView>(R.id.tv_title).text.toString())

        row.performClick()
        val editor = nextStarted()!!
        assertEquals(WebPreviewActivity::class.java.name, editor.component!!.className)
        assertEquals(file.fileId, editor.getStringExtra("typeId"))
    }

    /**
     * Starts the editor with the two extras it reads: type, a file extension for a new document or
     * "open", and typeId, empty for a new document or else the file id.
     */
    private fun editor(type: String, typeId: String): WebPreviewActivity =
        launch(WebPreviewActivity::class.java, Intent(app, WebPreviewActivity::class.java)
            .putExtra("type", type).putExtra("typeId", typeId))

    @Test
    fun newDocumentLoadsTheCreatePageAndSavesWithThePageKey() {
        val activity = editor("docx", "")
        val web = shadowOf(activity.mBind.webView)
        val url = web.lastLoadedUrl
        // A new document loads create.html with the extension and the session as query parameters.
        assertEquals("${TestBackend.baseUrl}create.html?fileExt=docx&sessionid=${DataRepository.sessionid}", url)

        // A page with no key answers the string "null": nothing is saved.
        activity.mBind.btnSave.performClick()
        // Saving first asks the page for its key through evaluateJavascript; the test answers
        // through the captured callback in place of a running page.
        assertEquals("javascript:getFileKey()", web.lastEvaluatedJavascript)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertEquals("保存失败", toastText())

        // One second of looper time passes before the second tap, so anything the first save
        // posted with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.mBind.btnSave.performClick()
        // The real key is read from the page the server served for this URL and wrapped in quotes,
        // the form a string result takes; the save then runs in the background, so the test waits
        // for its toast.
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"${pageKey(url)}\"")
        idleUntil("the save") { toastText() == "保存成功" }
    }

    @Test
    fun debugEditorPageOpensTheSameUrl() {
        // TestActivity reads the same extras as WebPreviewActivity and must build the same
        // create.html URL, here for xlsx.
        val activity = launch(TestActivity::class.java, Intent(app, TestActivity::class.java)
            .putExtra("type", "xlsx").putExtra("typeId", ""))
        assertEquals("${TestBackend.baseUrl}create.html?fileExt=xlsx&sessionid=${DataRepository.sessionid}",
            shadowOf(activity.mBind.webView).lastLoadedUrl)
    }

    @Test
    fun shareSavesThenDownloadsTheFileAndOffersIt() {
        // Registers MediaStoreProvider under "media", the authority MediaStore URIs use, so the
        // download is written through it into its target/ folder.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Makes the provider's folder count as external storage, with all-files access granted on
        // the next line.
        ShadowEnvironment.addExternalDir(MediaStoreProvider.dir.path)
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val template = catalogue().topicList.first().templateist.first()
        val file = runBlocking { OfficeApi.openTemplateById(template.id).await() }
        val activity = editor("open", file.fileId)
        val web = shadowOf(activity.mBind.webView)
        // The editor's URL is fetched again to read the key, url and name fields the page embeds;
        // the test feeds them back as the page's script answers.
        val page = URL(web.lastLoadedUrl).readText()
        fun field(name: String) = Regex("\"$name\":\"([^\"]*)\"").find(page)!!.groupValues[1]

        activity.mBind.btnShare.performClick()
        // Answering the key starts the share: a loading dialog shows, and the page is given time
        // before the download URL is asked for.
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"${field("key")}\"")
        idleUntil("the share loading") { loadingText() == "分享中..." }
        // The loading stays up through the page's wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("分享中...", loadingText())
        // Two seconds is still inside the wait and one more second passes it, so only after about
        // three seconds of looper time does the app call getDownloadUrl().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("javascript:getDownloadUrl()", web.lastEvaluatedJavascript)
        // Each answer leads to the next script: the URL leads to getShowName(), and the name to
        // the download and the share sheet.
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"${field("url")}\"")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:getShowName()", web.lastEvaluatedJavascript)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"${field("name")}\"")

        var share: Intent? = null
        idleUntil("the share sheet") { nextStarted()?.also { share = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        // The loading dialog must be gone once the chooser is up.
        assertEquals(null, loadingText())
        // The download lands under Download/ in the provider's folder with the file's name and
        // must be as long as the bytes the URL serves.
        val saved = File(MediaStoreProvider.dir, "Download/" + file.fileName)
        assertEquals(URL(field("url")).readBytes().size.toLong(), saved.length())
        // The share sheet offers a copy of that file.
        val offered = share!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The offered URI is resolved back to a path through its _data column, which for the
        // provider's rows is the file path.
        val copy = app.contentResolver.query(offered, arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        assertTrue(File(copy).readBytes().contentEquals(saved.readBytes()))
    }
}

/** The system's media store, as far as the download and the share copy use it: rows with a path and a file. */
class MediaStoreProvider : ContentProvider() {
    /**
     * Shared by every provider instance and the test: dir is one folder per JVM process, named by
     * its pid, and names holds the inserted relative paths, where a row's id is its 1-based index.
     */
    companion object {
        val dir: File = File("target/media-" + ProcessHandle.current().pid()).apply { mkdirs() }
        private val names = mutableListOf<String>()
    }

    override fun onCreate() = true

    /**
     * Joins relative_path without its trailing slash and _display_name, so "Download/" and "a.pdf"
     * give "Download/a.pdf"; the id is the list size after adding, so the first insert gets 1, and
     * an output stream supplier makes openOutputStream on the returned URI write into that file.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val name = values!!.getAsString("relative_path").trimEnd('/') + "/" + values.getAsString("_display_name")
        val file = File(dir, name).apply { parentFile!!.mkdirs() }
        names += name
        return ContentUris.withAppendedId(uri, names.size.toLong()).also {
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
        }
    }

    /**
     * Answers two shapes: a URI ending in an id returns one row with the id in _id and the file
     * path in every other requested column; otherwise args[0] is taken as the display name and
     * args[1] as the relative path, and a match yields one row holding its id, an unknown name an
     * empty cursor.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val cursor = MatrixCursor(projection ?: arrayOf("_data"))
        // parseId throws when the last segment is not a number, so that case falls to -1 and the
        // lookup by name.
        val id = runCatching { ContentUris.parseId(uri) }.getOrDefault(-1)
        if (id > 0) cursor.addRow(cursor.columnNames.map { if (it == "_id") id else File(dir, names[id.toInt() - 1]).path })
        else names.indexOf(args?.let { it[1].trimEnd('/') + "/" + it[0] }).takeIf { it >= 0 }?.let { cursor.addRow(arrayOf<Any>(it + 1L)) }
        return cursor
    }

    /**
     * Only insert and query take part in the download and share; the other operations answer
     * nothing.
     */
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
