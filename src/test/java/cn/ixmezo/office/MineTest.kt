/*
 * Runs the Mine tab's account, payment, free-use, FAQ and feedback flows through real screens
 * after TestBackend.connect, each test starting with a new guest session and loaded config. launch
 * records every ActivityController, and close takes down the unfinished ones in reverse order.
 * Flows wait with idleUntil, which advances the main looper in 50 ms steps and reports the last
 * toast on timeout. Taps go through tap, which first lets 600 ms pass so the app's click helper
 * accepts them. phoneLogin, mineTab and portrait are shared by the login tests.
 */
package cn.ixmezo.office

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.api2.OfficeApi
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.ui.activity.FeedBackActivity
import cn.ixmezo.office.ui.activity.MainActivity
import cn.ixmezo.office.ui.activity.QuestionListActivity
import cn.ixmezo.office.ui.activity.QuestionListChildActivity
import cn.ixmezo.office.ui.activity.VipActivity
import cn.ixmezo.office.ui.fragment.FourFragment
import cn.ixmezo.office.wxapi.WXEntryActivity
import com.blankj.utilcode.util.Utils
import com.daldero.module.user.ui.LoginMobileActivity
import com.daldero.module.user.ui.LoginWXActivity
import com.daldero.module.user.ui.UserInfoActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The Mine tab's jobs: logins, user info, VIP purchase, free uses, FAQ and feedback, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller that launch or a test builds is kept here so close can tear it down after
     * the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun connect() {
        Utils.init(app)
        TestBackend.connect(app)
        // Clearing the session first means getUserInfo carries no earlier session; the id it
        // returns becomes the stored one.
        DataRepository.sessionid = null
        DataRepository.sessionid = runBlocking { OfficeApi.getUserInfo().await().sessionid }
        DataRepository.configData = runBlocking { OfficeApi.getAppConfig().await() }
    }

    /**
     * Reversed, so screens opened later are taken down before the ones under them; controllers
     * whose activity is already destroyed are skipped.
     */
    @After
    fun close() = opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /**
     * 200 rounds of 50 ms idle plus a 50 ms sleep allow roughly 20 seconds before the
     * AssertionError.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what; last toast: " + toastText())
    }

    /**
     * Null when there is no toast, or when the toast has no view with android.R.id.message.
     */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()


    /** Taps a view after the no-repeat interval of the app's click helper has passed. */
    private fun Activity.tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        requireViewById<View>(id).performClick()
    }

    private fun Activity.type(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

    /** Phone login through LoginMobileActivity with the code the server "sent"; MainActivity stores the result. */
    private fun phoneLogin(mobile: String, wrongCodeFirst: Boolean = false) {
        val login = launch(LoginMobileActivity::class.java)
        login.type(R.id.et_input_phone, mobile)
        login.tap(R.id.btn_get_sms)
        // The send button disabling itself shows that the code request went through and the
        // countdown is running.
        idleUntil("the countdown") { !login.requireViewById<View>(R.id.btn_get_sms).isEnabled }
        // The code is read back for this number through TestBackend.hook, instead of from an SMS.
        val code = TestBackend.hook("lastSmsCode", mobile) as String
        login.requireViewById<CheckBox>(R.id.cb_view).isChecked = true
        if (wrongCodeFirst) {
            // The wrong code is picked to differ from the real one: 111111 when the sent code is
            // 000000, and 000000 otherwise.
            login.type(R.id.et_input_code, if (code == "000000") "111111" else "000000")
            login.tap(R.id.btn_mobile_login)
            idleUntil("the refusal") { toastText() == "验证码错误" }
            // A refused code must leave the login screen open.
            assertFalse(login.isFinishing)
        }
        login.type(R.id.et_input_code, code)
        login.tap(R.id.btn_mobile_login)
        // The login screen finishing is taken as a successful login.
        idleUntil("the login") { login.isFinishing }
    }

    @Test
    fun phoneLoginRefusesAWrongCodeAndTakesTheRightOne() {
        val guest = DataRepository.sessionid
        launch(MainActivity::class.java)
        phoneLogin("13800001234", wrongCodeFirst = true)
        assertEquals("登录成功!", toastText())
        // The nickname ends in the number's last four digits, 1234. The session replaces the guest
        // one, and the config no longer marks a device login.
        assertEquals("用户1234", DataRepository.userData!!.user.nickName)
        assertNotEquals(guest, DataRepository.sessionid)
        assertFalse(DataRepository.configData!!.isDeviceLogin)
    }

    /** The Mine tab of MainActivity, opened by the bottom bar's fourth item. */
    private fun MainActivity.mineTab(): FourFragment {
        // Selecting the fourth bottom-bar item brings up FourFragment, and the wait lasts until an
        // instance of it is resumed.
        mBind.navView.selectedItemId = R.id.navigationFour
        var tab: FourFragment? = null
        idleUntil("the Mine tab") {
            tab = supportFragmentManager.fragments.filterIsInstance<FourFragment>().firstOrNull { it.isResumed }
            tab != null
        }
        return tab!!
    }

    /** What the Mine tab's portrait opens. */
    private fun FourFragment.portrait(): String {
        // 600 ms pass first so the portrait click is not dropped as a repeat. The started
        // activity's class name shows which screen the portrait leads to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        mBind.ivPortrait.performClick()
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun weChatLoginFromTheMineTabThroughTheEntryActivity() {
        // The controller is kept so the test can pause and resume MainActivity after the login.
        val main = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup()
        val mine = main.get().mineTab()
        assertEquals("1.0.0", mine.requireView().requireViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals(LoginWXActivity::class.java.name, mine.portrait())
        val login = launch(LoginWXActivity::class.java)
        login.tap(R.id.btn_wx_login)
        // The first tap, with the agreement box unchecked, is refused with this toast.
        assertEquals("请勾选用户协议和隐私政策后登录!", toastText())
        login.requireViewById<CheckBox>(R.id.cb_view).isChecked = true
        login.tap(R.id.btn_wx_login)
        // WeChat cannot answer here: its answer reaches the entry activity as the SDK would hand it over.
        val entry = launch(WXEntryActivity::class.java)
        // onResp gets an OK auth response with a code, and the login screen must finish once the
        // login request it triggers returns.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" })
        idleUntil("the login") { login.isFinishing }
        val user = DataRepository.userData!!.user
        assertTrue(user.nickName.startsWith("微信用户"))
        assertEquals(DataRepository.userData!!.sessionid, DataRepository.sessionid)

        // A pause and resume makes the Mine tab show the new nickname, and makes the portrait lead
        // to UserInfoActivity instead of the login screen.
        main.pause().resume()
        assertEquals(user.nickName, mine.mBind.tvNickName.text.toString())
        assertEquals(UserInfoActivity::class.java.name, mine.portrait())
    }

    @Test
    fun logoutFromUserInfoBringsBackAGuest() {
        val main = launch(MainActivity::class.java)
        phoneLogin("13800002222")
        val user = DataRepository.userData!!.user.id
        assertEquals(UserInfoActivity::class.java.name, main.mineTab().portrait())
        val info = launch(UserInfoActivity::class.java)
        assertEquals(user.toString(), info.requireViewById<TextView>(R.id.tv_info_id).text.toString())
        // Logout must finish the info screen, switch to a different user id and leave the config
        // marked as a device login.
        info.tap(R.id.btn_logout_user)
        idleUntil("the logout") { info.isFinishing }
        assertEquals("已退出当前账号,默认为游客账号", toastText())
        assertNotEquals(user, DataRepository.userData!!.user.id)
        assertTrue(DataRepository.configData!!.isDeviceLogin)
    }

    @Test
    fun deleteAccountAfterAConfirm() {
        val main = launch(MainActivity::class.java)
        phoneLogin("13800003333")
        val user = DataRepository.userData!!.user.id
        val info = launch(UserInfoActivity::class.java)
        info.tap(R.id.btn_off_user)
        // Deleting asks first; the confirm button in the dialog carries out the deletion.
        info.window.decorView.find("确定")!!.performClick()
        // A deleted account closes MainActivity as well as the info screen.
        idleUntil("every screen to close") { main.isFinishing && info.isFinishing }
        assertTrue(DataRepository.configData!!.isDeviceLogin)
        // The account is gone: the same number signs up anew.
        phoneLogin("13800003333")
        assertNotEquals(user, DataRepository.userData!!.user.id)
    }

    @Test
    fun vipPlansAnUnpaidOrderAndOneTheTestPays() {
        // Both coupon flags are off, so no coupon popup shows during the purchase.
        DataRepository.isShowCoupon1 = false
        DataRepository.isShowCoupon2 = false
        val controller = Robolectric.buildActivity(VipActivity::class.java).also { opened += it }.setup()
        val vip = controller.get()
        val plans = vip.mBind.rlvStoreList
        // Three plans and two payment methods must be loaded before buying.
        idleUntil("the plans") { plans.adapter!!.itemCount == 3 && vip.mBind.rlvPayList.adapter!!.itemCount == 2 }
        assertFalse(DataRepository.configData!!.isVip())

        vip.tap(R.id.btn_buy_now)
        idleUntil("the order") { vip.mViewModel.orderData.value != null }
        // Back from the (absent) WeChat app: the order is still unpaid.
        controller.pause().resume()
        idleUntil("the fail popup") { vip.window.decorView.find("支付失败") != null }
        assertFalse(DataRepository.configData!!.isVip())

        // The hook marks this order paid on the server. The popup's refresh button checks the
        // order again, now showing success and granting VIP.
        TestBackend.hook("markOrderPaid", vip.mViewModel.orderData.value!!.orderNo)
        vip.window.decorView.find("刷新")!!.performClick()
        idleUntil("the success popup") { vip.window.decorView.find("支付成功") != null }
        assertTrue(DataRepository.configData!!.isVip())
        assertTrue(checkVipAccess(true, true))
    }

    @Test
    fun aPaidOrderClosesThePageInsteadOfOfferingTheLeavingCoupon() {
        DataRepository.isShowCoupon1 = false
        // Only the leaving-coupon flag is set and no coupon is stored, so the page loads the
        // coupon with scheme "couple2".
        DataRepository.isShowCoupon2 = true
        DataRepository.coupon = null
        val controller = Robolectric.buildActivity(VipActivity::class.java).also { opened += it }.setup()
        val vip = controller.get()
        idleUntil("the plans and the leaving coupon") {
            vip.mBind.rlvStoreList.adapter!!.itemCount == 3 && vip.mViewModel.couponsData.value?.scheme == "couple2"
        }
        vip.tap(R.id.btn_buy_now)
        idleUntil("the order") { vip.mViewModel.orderData.value != null }
        TestBackend.hook("markOrderPaid", vip.mViewModel.orderData.value!!.orderNo)
        // With the order already paid, resuming shows the success popup, and its confirm button
        // finishes the page instead of offering the leaving coupon.
        controller.pause().resume()
        idleUntil("the success popup") { vip.window.decorView.find("支付成功") != null }
        vip.window.decorView.find("确定")!!.performClick()
        assertTrue(vip.isFinishing)
    }

    @Test
    fun newUserCouponIsOfferedAndTakesItsMoneyOffTheOrder() {
        DataRepository.isShowCoupon1 = true
        DataRepository.coupon = null
        val vip = launch(VipActivity::class.java)
        idleUntil("the plans and the coupon offer") {
            vip.mBind.rlvStoreList.adapter!!.itemCount == 3 && vip.window.decorView.find("10元优惠券") != null
        }
        // Showing the new-user offer clears isShowCoupon1, so the offer appears only once.
        assertFalse(DataRepository.isShowCoupon1)
        var offer = vip.window.decorView.find("10元优惠券")!!
        // Climbs from the coupon text to the first ancestor that contains btn_close; that is the
        // offer's root, which also holds btn_confirm.
        while (offer.findViewById<View>(R.id.btn_close) == null) offer = offer.parent as View
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        offer.requireViewById<View>(R.id.btn_confirm).performClick()
        idleUntil("the coupon price") { vip.mBind.rlBuyCoupon.visibility == View.VISIBLE }
        // With the coupon applied, the total shows ￥8, and the order later carries money 800, the
        // same amount times 100.
        assertEquals("￥8", vip.mBind.tvAllPrice.text.toString())
        assertEquals("已抵扣", vip.mBind.btnCouponType.text.toString())

        vip.mBind.btnConfirm.performClick()
        idleUntil("the order") { vip.mViewModel.orderData.value != null }
        assertEquals(800, vip.mViewModel.orderData.value!!.money)
    }

    @Test
    fun freeUsesRunOutIntoThePaywall() {
        // A plain activity is kept in front while checkVipAccess runs, since it toasts and starts
        // VipActivity.
        launch(AppCompatActivity::class.java)
        var left = runBlocking { OfficeApi.getUserFreeCount().await() }.freeCount
        DataRepository.freeCount = left
        assertTrue(left > 0)
        // Each allowed check returns true and the server counts one try. The loop waits for
        // DataRepository.freeCount to drop by one before the next check, so with 3 tries left the
        // stored count goes 2, 1, 0.
        while (left > 0) {
            assertTrue(checkVipAccess(true, true))
            idleUntil("the server to count the try") { DataRepository.freeCount == left - 1 }
            left--
        }
        assertEquals(0, runBlocking { OfficeApi.getUserFreeCount().await() }.freeCount)
        // At zero, the check returns false, toasts the config's message and opens VipActivity.
        assertFalse(checkVipAccess(true, true))
        assertEquals(DataRepository.configData!!.getToastMessage(), toastText())
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun faqTabsQuestionsAndAnAnswer() {
        // The FAQ is fetched directly to know how many tabs and questions the screen must show.
        val faq = runBlocking { OfficeApi.getAppProblemList().await() }
        val list = launch(QuestionListActivity::class.java)
        val questions = list.mBind.rlvList
        // The first tab's questions are listed first.
        idleUntil("the questions") { questions.adapter!!.itemCount == faq[0].problemList.size }
        assertEquals(faq.size, list.mBind.rlvTab.adapter!!.itemCount)
        val tabs = list.mBind.rlvTab.laidOut()
        // Clicking the second tab must swap the list to that tab's questions.
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(faq[1].problemList.size, questions.adapter!!.itemCount)

        questions.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val answer = shadowOf(app).nextStartedActivity
        assertEquals(QuestionListChildActivity::class.java.name, answer.component!!.className)
        // The first answer of the second tab travels in the imageUrl extra.
        assertEquals(faq[1].problemList[0].answer, answer.getStringExtra("imageUrl"))
        launch(QuestionListChildActivity::class.java, answer)
    }

    /**
     * Exact 1080 by 4000 specs plus a layout make the RecyclerView bind its rows, so view holders
     * exist for clicking.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun feedbackNeedsBothFieldsAndIsStored() {
        val form = launch(FeedBackActivity::class.java)
        form.type(R.id.et_content, "转换后的表格缺少边框")
        form.tap(R.id.btn_commit)
        // With only the content filled in, submitting is refused with this toast and the form
        // stays open.
        assertEquals("请输入建议和联系方式后提交", toastText())

        form.type(R.id.et_phone, "13800004444")
        form.tap(R.id.btn_commit)
        idleUntil("the feedback to be sent") { form.isFinishing }
        assertEquals("您的建议已经提交给客服！", toastText())
        // The feedback is read from a JSONL file in a folder named by this process's id, where the
        // server stores it.
        val stored = File("target/backend-${ProcessHandle.current().pid()}/feedback.jsonl").readText()
        assertTrue(stored.contains("转换后的表格缺少边框") && stored.contains("13800004444"))
    }
}
