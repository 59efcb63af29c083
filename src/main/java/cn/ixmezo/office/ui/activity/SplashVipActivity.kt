/*
 * Shows the VIP purchase screen: it loads a list of prices and a list of payment methods through
 * VipViewModel, and lets the user pick one of each. Buying creates an order, and the order reply
 * either opens WeChat Pay or opens a payment web page. The shared `agreed` flag connects the order
 * reply to `onResume`. It is set once an order reply arrives, so returning to this screen queries
 * the order status. The query result then shows either a success dialog that leads to
 * MainActivity, or one of two failure dialogs.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.PayPrice
import cn.ixmezo.office.data.response.PayWay
import cn.ixmezo.office.databinding.ActivitySplashVipBinding
import cn.ixmezo.office.ui.adapter.VipPayAdapter
import cn.ixmezo.office.ui.adapter.VipStoreAdapter
import cn.ixmezo.office.ui.model.VipViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.getStringExt
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.vertical

class SplashVipActivity : BaseAppActivity<VipViewModel, ActivitySplashVipBinding>() {

    companion object {

        /**
         * Starts this screen from whichever activity is currently on top, so callers need no
         * Context of their own.
         */
        fun start() {
            ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), SplashVipActivity::class.java))
        }
    }

    /**
     * Created on first use, which happens only when an order reply carries WeChat pay parameters.
     * The app id comes from the repository's config data, and the literal is used when the config
     * or its id is null.
     */
    private val wxApi: IWXAPI by lazy {
        val appKey = DataRepository.configData?.wxAppId ?: "YOUR_WECHAT_APP_ID"
        WXAPIFactory.createWXAPI(this, appKey)
    }

    /**
     * Single-selection list of prices. Tapping the row that is already selected does nothing. Any
     * other tap stores the position in the view model, clears every item's flag, marks only the
     * tapped item and redraws the whole list.
     */
    private val storeAdapter: VipStoreAdapter by lazy {
        VipStoreAdapter().apply {
            permanentHint = "仅限当前页"
            setOnItemClickListener { _, _, position ->
                if (mViewModel.priceIndex == position) return@setOnItemClickListener
                mViewModel.priceIndex = position
                data.forEach { (it as PayPrice).select = false }
                (data[position] as PayPrice).select = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Same single-selection scheme as storeAdapter, but for payment methods; the chosen position
     * is kept in the view model's couponIndex.
     */
    private val payAdapter: VipPayAdapter by lazy {
        VipPayAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (mViewModel.couponIndex == position) return@setOnItemClickListener
                mViewModel.couponIndex = position
                data.forEach { (it as PayWay).select = false }
                (data[position] as PayWay).select = true
                notifyDataSetChanged()
            }
        }
    }

    override fun showToolBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        ImmersionBar.with(this, false).run {
            titleBar(mBind.llHeadRoot)
            statusBarDarkFont(true)
            init()

            // The right-hand title text opens the membership agreement page through
            // AgreementClickListener.
            mBind.title.setOnTitleBarListener(AgreementClickListener())
            mBind.title.setRightTitle("会员服务协议")
        }
        mBind.rlvStoreList.run {
            vertical()
            divider { setDivider(15, true) }
            adapter = storeAdapter
        }
        mBind.rlvPayList.run {
            grid(2)
            adapter = payAdapter
        }

        // Requests the price data with a JSON body built from the scheme and priceType pair. The
        // reply arrives through vipData in initObserver.
        mViewModel.getPrice(mapOf("scheme" to "Guidepayment", "priceType" to 1).toJsonStr())
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.run {
            // Both lists are replaced in full each time price data arrives.
            vipData.observe(this@SplashVipActivity) { data ->
                storeAdapter.setList(data.payPrices)
                payAdapter.setList(data.payWays)
            }

            // Whichever payment path is taken, agreed becomes true afterwards. That includes the
            // error toast. The next onResume, typically after returning from WeChat or the pay
            // page, then checks the order status.
            orderData.observe(this@SplashVipActivity) { data ->
                when {
                    data.payParam != null -> { //微信支付
                        data.payParam.run {
                            val request = PayReq()
                            request.appId = appid
                            request.partnerId = partnerid
                            request.prepayId = prepayid
                            request.nonceStr = noncestr
                            request.timeStamp = timestamp
                            request.packageValue = paypackage
                            request.sign = sign
                            wxApi.sendReq(request)
                        }
                    }

                    data.payUrl != null -> PayWebViewActivity.actionStart(this@SplashVipActivity, data.payUrl)
                    else -> ToastUtils.showShort("支付信息错误！")
                }

                agreed = true
            }

            // The branches are checked in order: a paid order wins first, then a pending check
            // that was started by a payment attempt.
            queryOrderData.observe(this@SplashVipActivity) { data ->
                when {
                    data.orderStatus == 1 -> { //支付成功
                        "Inner_vip_buy_successful".reportMobEvent()
                        // Cleared so that a later onResume does not query the same order again.
                        agreed = false
                        XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm("支付成功", "恭喜您，本次成功开通${getStringExt(R.string.app_name)}[VIP]") {
                            MainActivity.start(this@SplashVipActivity)
                            finish()
                        }.show()
                    }
                    // Clearing agreed here means that tapping "刷新" runs queryOrder with agreed
                    // already false. If the order is still unpaid, that second result falls
                    // through to the final branch instead of showing this dialog again.
                    agreed -> { //支付失败
                        agreed = false
                        XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm("支付失败",
                                   "如果您已付费成功，请手动刷新",
                                   "取消",
                                   "刷新",
                                   {
                                       queryOrder()
                                   },
                                   {
                                   },
                                   false).show()
                    }

                    else -> XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm("支付失败", "查无付费成功记录，有疑问请联系：10000000000") {
                    }.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //查询支付结果
        if (mViewModel.agreed) mViewModel.queryOrder()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            // One handler serves both buttons and dispatches on which view was clicked.
            setOnclickNoRepeat(btnJump, btnBuy) {
                when (it) {
                    btnJump -> {
                        MainActivity.start(this@SplashVipActivity)
                        finish()
                    }

                    btnBuy -> {
                        // Builds the order from the ids of the currently selected price and
                        // payment method. It reads them through the indices the adapters' click
                        // listeners keep in the view model.
                        mViewModel.createOrder(mapOf("payPriceId" to (storeAdapter.data[mViewModel.priceIndex] as PayPrice).id,
                                              "payWayId" to (payAdapter.data[mViewModel.couponIndex] as PayWay).id))
                    }
                }
            }
        }
    }

    /**
     * Left empty so the back key cannot close this screen. It is left only through btnJump or the
     * payment-success dialog.
     */
    override fun onBackPressed() {}

    class AgreementClickListener : OnTitleBarListener {
        /**
         * Opens the membership agreement web page with its title.
         */
        override fun onRightClick(titleBar: TitleBar?) = CommonWebActivity.start("会员服务协议", "http://www.app.example/html/pay_office.html")
    }
}
