/*
 * Runs the chat screen under Robolectric against a test backend that is connected before each
 * test, with a new guest session taken from getUserInfo. Each test opens MessageChatActivity, or
 * the feedback form first, and acts on its views. It then calls waitFor, which steps the main
 * looper alongside real time until the adapter's rows or the shown texts reach the expected state.
 * openWelcomedChat also waits until the looper has nothing scheduled, so each send starts from the
 * same timer state. show() puts chosen rows in the list so that single row binders can be tested
 * alone.
 */
package com.melretia.onlinelibrary

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.OfficeApi
import cn.ixmezo.office.TestBackend
import cn.ixmezo.office.core.DataRepository
import com.chad.library.adapter.base.BaseBinderAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.melretia.onlinelibrary.Entities.AutoAnswerEntity
import com.melretia.onlinelibrary.Entities.CommonAnswerEntity
import com.melretia.onlinelibrary.Entities.DefaultChatEntity
import com.melretia.onlinelibrary.Entities.ServerAnswerEntity
import com.melretia.onlinelibrary.Entities.UserChatPhotoEntity
import com.melretia.onlinelibrary.Entities.UserChatVideoEntity
import com.melretia.onlinelibrary.Entities.UserRequestEntity
import com.melretia.onlinelibrary.activity.FeedChatActivity
import com.melretia.onlinelibrary.activity.MessageChatActivity
import com.melretia.onlinelibrary.activity.PhotoPreviewForOnlineActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatTest {

    /**
     * The session is cleared before getUserInfo, so the id it returns belongs to a new guest
     * rather than to an earlier test; emptyTextIsNotSent relies on that session's history holding
     * only the welcome.
     */
    @Before
    fun guestSession() {
        TestBackend.connect(RuntimeEnvironment.getApplication())
        DataRepository.sessionid = null
        DataRepository.sessionid = runBlocking { OfficeApi.getUserInfo().await() }.sessionid
    }

    /**
     * setup() takes the activity through create, start and resume, so its first loads are already
     * under way when this returns; the default intent has no extras.
     */
    private fun openChat(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MessageChatActivity::class.java)) =
        Robolectric.buildActivity(MessageChatActivity::class.java, intent).setup().get()

    /**
     * Opens the chat and waits for its welcome, and for the agent check (2 s after a refresh) to
     * stop the poll, as it does while no agent serves: a send then starts the next refresh.
     */
    private fun openWelcomedChat() = openChatWhen("the welcome questions") { rows -> rows.any { it is CommonAnswerEntity } }

    private fun openChatWhen(what: String, ready: (List<Any>) -> Boolean) = openChat().also { chat ->
        waitFor(what) { ready(chat.rows()) }
        // nextScheduledTaskTime is ZERO once the main looper holds no delayed task, which here
        // means the poll has stopped scheduling itself.
        waitFor("the poll to stop") { shadowOf(Looper.getMainLooper()).nextScheduledTaskTime == Duration.ZERO }
    }

    /**
     * Casts the chat list's adapter to BaseBinderAdapter and reads its data; any other adapter
     * type throws ClassCastException.
     */
    private fun MessageChatActivity.rows(): List<Any> =
        (requireViewById<RecyclerView>(R.id.rlv_chat_list).adapter as BaseBinderAdapter).data

    /** The texts the list shows on screen. */
    private fun MessageChatActivity.shownTexts(): List<String> {
        val texts = mutableListOf<String>()
        // Walks the view tree depth first, so texts come in view order; only child views that are
        // attached count, so rows the RecyclerView has not laid out are missed.
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(requireViewById(R.id.rlv_chat_list))
        return texts
    }

    /**
     * Runs the main looper until the condition holds, its clock going about as fast as real time, so
     * the screen's timers (a refresh 100 ms after a send, the agent check 2 s after a refresh) meet
     * the server's answers in the order they would on a device.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is in wall time: 20 s of real waiting, during which the looper clock moves
        // about as far.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            // Both steps are needed: idleFor moves the looper clock so posted timers fire, and the
            // sleep gives the network threads real time to deliver answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun sentTextShowsWithTheServersAnswer() {
        val chat = openWelcomedChat()

        chat.requireViewById<EditText>(R.id.et_content).setText("如何导入文件")
        chat.requireViewById<View>(R.id.btn_send).performClick()

        waitFor("the answer") { chat.rows().any { it is AutoAnswerEntity } }
        val rows = chat.rows()
        val asked = rows.indexOfFirst { it is UserRequestEntity && it.content == "如何导入文件" }
        val answer = rows.indexOfFirst { it is AutoAnswerEntity && it.content.contains("导入") }
        // indexOfFirst gives -1 when nothing matches; asked >= 0 catches a missing question, and
        // answer > asked then also rules out a missing answer or one placed before the question.
        assertTrue("$rows", asked >= 0 && answer > asked)
        // A successful send leaves the box empty; in failedSendGivesTheTextBack the text is put
        // back instead.
        assertEquals("", chat.requireViewById<EditText>(R.id.et_content).text.toString())
        // A row can sit in the adapter before it is bound, so this also waits for the drawn
        // TextViews.
        waitFor("both on screen") {
            chat.shownTexts().let { "如何导入文件" in it && it.any { t -> t.contains("选择手机中的文件") } }
        }
    }

    @Test
    fun emptyTextIsNotSent() {
        val chat = openWelcomedChat()

        chat.requireViewById<View>(R.id.btn_send).performClick()
        // Six seconds of looper time let any refresh and agent check that a send would start run
        // their course before the history is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // The server holds nothing new: the screen opened again shows only the welcome.
        val again = openChat()
        waitFor("the history") { again.rows().isNotEmpty() }
        // Exactly one row, the welcome: a UserRequestEntity here would mean the empty text had
        // been sent.
        assertEquals(listOf(CommonAnswerEntity::class.java), again.rows().map { it.javaClass })
    }

    @Test
    fun feedbackFromTheFormShowsInTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val form = Robolectric.buildActivity(FeedChatActivity::class.java,
            Intent(app, FeedChatActivity::class.java).putExtra("phone_contact", "4000000000")).setup().get()
        // The form takes its phone from the phone_contact extra, and this control puts it on the
        // clipboard.
        form.requireViewById<View>(R.id.tv_copy_mobile).performClick()
        assertEquals("4000000000", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        form.requireViewById<EditText>(R.id.edt_account_number).setText("13800000000")
        form.requireViewById<EditText>(R.id.edt_content).setText("导出很慢")
        form.requireViewById<View>(R.id.tv_submit).performClick()
        // Submitting opens a confirm dialog; the feedback is sent and the chat started only after
        // its confirm button is pressed.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_dialog_confirm).performClick()

        // Robolectric does not start the next activity itself, so the chat is built from the
        // intent the form asked to start, extras included.
        val chat = openChat(shadowOf(form).nextStartedActivity)
        waitFor("the feedback's answer") { chat.rows().any { it is ServerAnswerEntity } }
        val rows = chat.rows()
        // The form sends account and content as one message, joined by a tab.
        val sent = rows.indexOfFirst { it is UserRequestEntity && it.content == "13800000000\t导出很慢" }
        assertTrue("$rows", sent >= 0 && rows.indexOfFirst { it is ServerAnswerEntity } > sent)
    }

    @Test
    fun pickedPictureIsUploadedAndShown() {
        val chat = openWelcomedChat()
        // Five arbitrary bytes are enough: the test checks that the server stores and returns
        // exactly these bytes, not that they form an image.
        val picture = File(chat.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        val media = LocalMedia().apply {
            path = picture.path
            realPath = picture.path
            mimeType = "image/png"
            size = picture.length()
        }

        // Hands the activity a picker result holding this one file, skipping the picker's own
        // screens.
        chat.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))

        // The row is added with time "local" while the upload runs; any other time marks it as
        // confirmed by the server.
        waitFor("the sent picture") { chat.rows().any { it is UserChatPhotoEntity && it.time != "local" } }
        val sent = chat.rows().filterIsInstance<UserChatPhotoEntity>().single()
        assertTrue(sent.path, sent.path.startsWith(TestBackend.baseUrl))
        OkHttpClient().newCall(Request.Builder().url(sent.path).build()).execute().use {
            // A truncated or altered upload would fail this byte-for-byte comparison.
            assertTrue(picture.readBytes().contentEquals(it.body!!.bytes()))
        }

        // A tap on the picture opens the preview, whose back arrow closes it.
        val list = chat.requireViewById<RecyclerView>(R.id.rlv_chat_list)
        // A row has a view holder only once it is laid out; rows() is read again each time because
        // rows may be added meanwhile.
        waitFor("the picture's row") { list.findViewHolderForAdapterPosition(chat.rows().indexOf(sent)) != null }
        list.findViewHolderForAdapterPosition(chat.rows().indexOf(sent))!!.itemView.performClick()
        val preview = Robolectric.buildActivity(PhotoPreviewForOnlineActivity::class.java,
            shadowOf(chat).nextStartedActivity).setup().get()
        assertEquals(1, preview.viewPager.adapter!!.count)
        preview.ivBack.performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun scrollingToTheTopLoadsTheOlderPage() {
        // Opening a welcomed chat first puts the welcome in the server's history ahead of the
        // messages below, so it becomes the oldest row.
        openWelcomedChat().finish()
        // 12 questions the robot cannot answer: with the welcome, 25 rows, one more than a page.
        for (i in 1..12) {
            // Sends straight through RxHttp on the test's session, bypassing the screen;
            // blockingFirst waits for each reply, which fixes the order on the server.
            RxHttp.get("api/customer/userSendMsg").add("type", 2).add("content", "第${i}条")
                .asClass(String::class.java).blockingFirst()
        }
        // With 25 rows in history the newest page holds 20, so the oldest five (the welcome, 第1条
        // and 第2条 with their two answers) are left, and 第3条 heads this page.
        val chat = openChatWhen("the newest page") { it.size == 20 }
        assertEquals("第3条", (chat.rows().first { it is UserRequestEntity } as UserRequestEntity).content)

        // Reaching the top is what loads the older page; the smooth scroll advances only as
        // waitFor moves the looper.
        chat.requireViewById<RecyclerView>(R.id.rlv_chat_list).smoothScrollToPosition(0)

        waitFor("the older page") { chat.rows().size == 25 }
        assertTrue(chat.rows().first() is CommonAnswerEntity)
        assertEquals(listOf("第1条", "第2条"), chat.rows().take(5).filterIsInstance<UserRequestEntity>().map { it.content })
    }

    /** Puts these rows in the open chat's list in place of its own, and lays them out. */
    private fun MessageChatActivity.show(vararg rows: Any): RecyclerView =
        requireViewById<RecyclerView>(R.id.rlv_chat_list).also {
            (it.adapter as BaseBinderAdapter).setList(rows.toList())
            // 100 ms of looper time let the RecyclerView lay the new rows out, so their view
            // holders exist.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

    /** Whether the view turns in the next half second; frames come only as the clock moves. */
    private fun turns(view: View): Boolean {
        val before = view.rotation
        // 25 steps of 20 ms make the half second; with the choreographer paused, animation frames
        // come only from these steps.
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        return view.rotation != before
    }

    @Test
    fun welcomeRowCopiesThePhone() {
        val chat = openWelcomedChat()
        // The welcome row is set by hand so its phone field holds a known value.
        val list = chat.show(DefaultChatEntity(1, "您好", "4000000000", "kefu-wx", "10:00"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.tv_phone_copy).performClick()

        val clipboard = chat.getSystemService(ClipboardManager::class.java)!!
        assertEquals("4000000000", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun singleCommonQuestionIsShown() {
        val chat = openWelcomedChat()

        chat.show(CommonAnswerEntity(1, "如何导入文件", "10:00"))

        // For one question the row shows the heading, a blank line and the numbered question in a
        // single TextView.
        assertTrue(chat.shownTexts().toString(), "【常见问题】\r\n\n1.如何导入文件" in chat.shownTexts())
    }

    /**
     * Same id and name, bound first as local and then with a server time, as happens after an
     * upload.
     */
    @Test
    fun sentPictureStopsItsSpinner() = assertSpinnerStops(
        UserChatPhotoEntity(0, "shot.png", "local", null), UserChatPhotoEntity(7, "shot.png", "2024-01-01 10:00:00", null))

    @Test
    fun sentVideoStopsItsSpinner() = assertSpinnerStops(
        UserChatVideoEntity(0, "clip.mp4", "local", null), UserChatVideoEntity(7, "clip.mp4", "2024-01-01 10:00:00", null))

    /** The row's spinner turns while it is local and stops once the same row is bound as sent. */
    private fun assertSpinnerStops(local: Any, sent: Any) {
        val chat = openWelcomedChat()
        // Pausing the choreographer ties animation frames to the looper clock, so turns() can
        // drive the spinner step by step.
        ShadowChoreographer.setPaused(true)
        // The checks below read this same view, so they rely on the second show rebinding the same
        // holder.
        val progress = chat.show(local)
            .findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.iv_chat_progress)
        assertTrue(turns(progress))

        chat.show(sent)

        // Once bound as sent, the spinner is both hidden and no longer animated.
        assertEquals(View.GONE, progress.visibility)
        assertFalse(turns(progress))
    }

    @Test
    fun failedSendGivesTheTextBack() {
        val chat = openWelcomedChat()
        // A refused connection makes the send fail without waiting for the server.
        DataRepository.baseUrl = "http://127.0.0.1:1/" // nothing listens there
        try {
            chat.requireViewById<EditText>(R.id.et_content).setText("如何导入文件")
            chat.requireViewById<View>(R.id.btn_send).performClick()

            waitFor("the text back") { chat.requireViewById<EditText>(R.id.et_content).text.toString() == "如何导入文件" }
            assertEquals("发送失败，请重试", ShadowToast.getTextOfLatestToast())
        } finally {
            // Restored in finally, because DataRepository is shared by every test in the process
            // and would otherwise keep the dead address.
            DataRepository.baseUrl = TestBackend.baseUrl
        }
    }
}
