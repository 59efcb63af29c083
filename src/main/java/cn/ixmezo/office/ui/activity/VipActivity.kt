/*
 * Membership purchase screen: it shows a banner, the price plans and the payment ways, creates an
 * order through VipViewModel, and hands the result to the WeChat SDK or to a web payment page.
 * When the page comes back into view, it checks the order's status. A coupon kept in
 * DataRepository, fetched on start when the config allows, is shown with a countdown. It is
 * applied to the displayed price and to the order when the selected price meets its minimum.
 * checkCoupon sets couponId and the coupon views, and showCouponPrice and the buy click read
 * couponId after it. mViewModel.agreed links order creation, the onResume status query and the
 * choice of failure dialog.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import util.MoneyUtils as ArithUtils
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.formatDuration
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.databinding.ActivityVipBinding
import cn.ixmezo.office.ui.adapter.VipPayAdapter
import cn.ixmezo.office.ui.adapter.VipStoreAdapter
import cn.ixmezo.office.ui.dialog.Coupon1Dialog
import cn.ixmezo.office.ui.dialog.Coupon2Dialog
import cn.ixmezo.office.ui.model.VipViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.daldero.module.user.ui.LoginWXActivity
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.getDrawableExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.isVisible
import me.hgj.mvvmhelper.ext.visible
import me.hgj.mvvmhelper.ext.getStringExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.vertical
import com.hjq.bar.OnTitleBarListener

class VipActivity : BaseAppActivity<VipViewModel, ActivityVipBinding>() {

    companion object {

        /**
         * Reports the event and starts from the current top activity, so callers need no Context
         * of their own.
         */
        fun launch() {
            "Inner_vip".reportMobEvent()
            ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), VipActivity::class.java))
        }
    }

    override fun showToolBar() = false

    /**
     * Created on first payment, using the app id from the loaded config data, or the literal shown
     * when no config is loaded.
     */
    private val wxApi: IWXAPI by lazy {
        val appId = DataRepository.configData?.wxAppId ?: "YOUR_WECHAT_APP_ID"
        WXAPIFactory.createWXAPI(this, appId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Dark status bar icons; titleBar lets ImmersionBar pad the title below the status bar,
        // since this screen hides the base toolbar.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mBind.title)
        }.init()
        // Four bundled images; Glide loads each resource id. The lifecycle observer ties the
        // banner to this activity's lifecycle.
        mBind.banner.setAdapter(
            object : BannerImageAdapter<Int>(
                listOf(
                    R.mipmap.banner_vip_1,
                    R.mipmap.banner_vip_2,
                    R.mipmap.banner_vip_3,
                    R.mipmap.banner_vip_4
                )
            ) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    Glide.with(holder.itemView).load(data).into(holder.imageView)
                }
            }
        ).addBannerLifecycleObserver(this)
        // The right title button opens the membership agreement in CommonWebActivity; the left one
        // goes through the overridden finish, so it can also trigger the coupon dialog.
        mBind.title.setRightTitle("会员服务协议")
        mBind.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                CommonWebActivity.start("会员服务协议", "http://www.vendor.example/html/pay_office.html")
            }
        })
        // Reading storeAdapter here creates the lazy adapter and its click handler.
        mBind.rlvStoreList.apply {
            vertical()
            divider {
                setDivider(15, true)
            }
            adapter = storeAdapter
        }
        mBind.rlvPayList.apply {
            grid(2)
            adapter = payAdapter
        }
        // Fetches the plans; vipData fires when they arrive and fills both lists.
        mViewModel.getPrice()
        // Only non-VIP users with the matching display flag and an open coupon get a fetch. The
        // first coupon wins over the second, and the scheme string comes back in
        // couponsData.scheme.
        if (DataRepository.isShowCoupon1 && DataRepository.configData != null && DataRepository.configData!!.isCoupon1Open() && !DataRepository.configData!!.isVip()) {
            mViewModel.getCoupons("couple1")
        } else if (DataRepository.isShowCoupon2 && DataRepository.configData != null && DataRepository.configData!!.isCoupon2Open() && !DataRepository.configData!!.isVip()) {
            mViewModel.getCoupons("couple2")
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.vipData.observe(this) {
            storeAdapter.setList(it.payPrices)
            // Uses the first plan's discountPrice no matter what priceIndex is, so the reply must
            // hold at least one plan with a discountPrice.
            showCouponPrice(it.payPrices!![0]!!.discountPrice!!)
            payAdapter.setList(it.payWays)
        }
        // An order reply with payParam goes to the WeChat app, one with only payUrl goes to the
        // web payment page, and anything else shows a toast.
        mViewModel.orderData.observe(this) {
            if (it.payParam != null) {
                val payReq = PayReq()
                payReq.appId = it.payParam!!.appid
                payReq.partnerId = it.payParam!!.partnerid
                payReq.prepayId = it.payParam!!.prepayid
                payReq.nonceStr = it.payParam!!.noncestr
                payReq.timeStamp = it.payParam!!.timestamp
                payReq.packageValue = it.payParam!!.paypackage
                payReq.sign = it.payParam!!.sign
                wxApi.sendReq(payReq)
            } else if (it.payUrl != null) {
                PayWebViewActivity.actionStart(
                    this@VipActivity,
                    it.payUrl!!
                )
            } else {
                ToastUtils.showShort("支付信息错误！")
            }
            // Set in every branch, so the next onResume queries the order whether or not a payment
            // screen was opened.
            mViewModel.agreed = true
        }
        // A "couple1" coupon shows its dialog at once; a "couple2" coupon is only stored and
        // offered later from finish.
        mViewModel.couponsData.observe(this) {
            if (it.payCoupons != null && !it.payCoupons!!
                    .isEmpty() && it.scheme == "couple1"
            ) {
                // Stamping createTime with the arrival time makes getRemainingMillis count the
                // coupon's lifetime from now.
                it.payCoupons!![0]!!.configJson!!.createTime = System.currentTimeMillis()
                DataRepository.coupon = it.payCoupons!![0]
                Coupon1Dialog(this@VipActivity, object :
                    Coupon1Dialog.DismissCallback {

                    override fun onDismiss() {
                        val data = storeAdapter.data[mViewModel.priceIndex]
                        showCouponPrice(data!!.discountPrice!!)
                    }
                }).showPopup(this@VipActivity)
            } else if (it.payCoupons != null && !it.payCoupons!!
                    .isEmpty() && it.scheme == "couple2"
            ) {
                it.payCoupons!![0]!!.configJson!!.createTime = System.currentTimeMillis()
                DataRepository.coupon = it.payCoupons!![0]
            }
        }
        // Status 1 is success: agreed and the coupon are cleared, and checkCoupon then hides the
        // coupon views. With the coupon cleared, the finish called from the dialog passes straight
        // through. On a failed status, the first query after a payment attempt shows a refresh
        // option that queries again; agreed is already false then, so a second failure shows the
        // contact dialog.
        mViewModel.queryOrderData.observe(this) {
            if (it.orderStatus == 1) {
                "Inner_vip_buy_successful".reportMobEvent()
                mViewModel.agreed = false
                DataRepository.coupon = null
                checkCoupon()
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .asConfirm("支付成功", "恭喜您，本次成功开通" + getStringExt(R.string.app_name) + "[VIP]") {
                        finish()
                    }.show()
            } else if (mViewModel.agreed) {
                mViewModel.agreed = false
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .asConfirm(
                        "支付失败", "如果您已付费成功，请手动刷新", "取消", "刷新",
                        { mViewModel.queryOrder() }, {}, false
                    )
                    .show()
            } else {
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .asConfirm("支付失败", "查无付费成功记录，有疑问请联系：012-3456-7890") {
                    }.show()
            }
        }
    }

    /**
     * Leaving is intercepted to show Coupon2Dialog while its coupon is held (a payment clears it).
     * The early return keeps the activity open, and super.finish runs only when this condition fails.
     */
    override fun finish() {
        // Null until a coupon reply arrives, so users who got no coupon leave at once.
        if (mViewModel.couponsData.getValue() != null) {
            val data = mViewModel.vipData.value
            // Offer the second coupon once more before leaving, if an order was already started
            if (mViewModel.couponsData.getValue()!!.scheme == "couple2" && mViewModel.orderData.getValue() != null && DataRepository.isShowCoupon2 && data != null && DataRepository.coupon != null) {
                // The dialog is built from the first plan, and the order below also uses plan 0,
                // not priceIndex. A position of -1 skips the order; any other value picks the pay
                // way at that index.
                Coupon2Dialog(this, data.payPrices!![0]) { position ->
                    if (position != -1) {
                        val coupon = DataRepository.coupon
                        val map = mutableMapOf<String, Any>(
                            "payPriceId" to storeAdapter.data[0]!!.id,
                            "payWayId" to payAdapter.data[position]!!.id,
                            "couponId" to coupon!!.id
                        )
                        mViewModel.createOrder(map)
                    }
                    // Refreshes the coupon views and price after the dialog, whether or not an
                    // order was placed.
                    checkCoupon()
                    val price = storeAdapter.data[mViewModel.priceIndex]
                    showCouponPrice(price!!.discountPrice!!)
                }.showPopup(this)
                return
            }
        }
        super.finish()
    }

    /**
     * Set once the countdown starts, so later checkCoupon calls do not stack timers.
     */
    private var timerStarted = false

    private var countDownTimer: CountDownTimer? = null

    /**
     * -1 means no coupon is applied; any other value is the coupon id sent with the order.
     */
    private var couponId = -1

    /**
     * checkCoupon runs first so couponId matches the current plan. When no coupon applies, the
     * price text is left as it is. For example, discountPrice "9900" with coupon money 2000 shows
     * 79, and the original price shows 99.
     */
    private fun showCouponPrice(discountPrice: String) {
        checkCoupon()
        if (couponId == -1) {
            return
        }
        if (DataRepository.coupon != null) {
            SpanUtils.with(mBind.tvAllPrice).append("￥")
                .append(
                    ArithUtils.div(
                        ArithUtils.sub(discountPrice, DataRepository.coupon!!.money.toString(), 0),
                        "100", 0
                    )
                )
                .setFontSize(34, true)
                .setBold()
                .create()
            SpanUtils
                .with(mBind.tvOriginalPrice)
                .append("原价：¥${ArithUtils.div(discountPrice, "100", 0)}")
                .setStrikethrough().create()
            mBind.tvOrderCouponPirce.text =
                String.format("限时优惠%s元", DataRepository.coupon!!.formatMoney())
        }
    }

    /**
     * Shared by price refresh, timer end, payment success and the coupon dialogs. It decides which
     * buy layout shows and whether couponId carries the coupon.
     */
    private fun checkCoupon() {
        if (mViewModel.vipData.getValue() == null || (DataRepository.coupon == null)) {
            couponId = -1
            mBind.btnBuyNow.visible()
            mBind.rlBuyCoupon.gone()
            mBind.rlCouponRoot.gone()
            return
        }

        val coupon = DataRepository.coupon!!
        // Throws if the coupon has no configJson; couponsData stamps createTime into it on
        // arrival.
        val valid = coupon.configJson!!.getRemainingMillis()
        // Less than a second left: the coupon has run out
        if (valid < 1000) {
            DataRepository.coupon = null
            couponId = -1
            mBind.btnBuyNow.visible()
            mBind.rlBuyCoupon.gone()
            mBind.rlCouponRoot.gone()
            return
        }
        // Receives the remaining time only on the first call; later calls leave the running timer
        // alone.
        startCountdown(valid)

        // The flags choose the coupon style. Without isShowCoupon1 it is a new-user coupon that
        // must be claimed first; otherwise, without isShowCoupon2, it is an order discount with no
        // claim step; with both flags set, no coupon view is shown.
        if (!DataRepository.isShowCoupon1) {
            mBind.rlCouponRoot.visible()
            mBind.tvCouponName.text = coupon.name
            showPriceAmount(coupon.formatMoney())
            mBind.tvCouponTypeName.text = "新用户专享"
            val coupon1 = mBind.btnCouponType
            // Not yet claimed: the claim button is shown and the coupon is not applied, even when
            // the price qualifies.
            if (!coupon.activate) {
                mBind.btnBuyNow.visible()
                mBind.rlBuyCoupon.gone()
                coupon1.setBackground(getDrawableExt(R.mipmap.icon_coupon_un_activate))
                coupon1.text = "立即领取"
                coupon1.setTextColor(getColorExt(R.color.HEX_62270B))
                couponId = -1
            } else {
                val data = mViewModel.vipData.value
                val price = data?.payPrices?.get(mViewModel.priceIndex)
                // The coupon applies when the selected plan's price reaches minPrice. A price of
                // "9900" against a minPrice of 5000 applies it, while 10000 does not.
                // discountPrice must parse as an integer.
                if (price!!.discountPrice!!.toInt() >= coupon.configJson!!.minPrice) {
                    coupon1.setBackground(getDrawableExt(R.mipmap.icon_coupon_activate))
                    coupon1.text = "已抵扣"
                    coupon1.setTextColor(getColorExt(R.color.HEX_999999))
                    couponId = coupon.id
                    mBind.btnBuyNow.gone()
                    mBind.rlBuyCoupon.visible()
                } else {
                    coupon1.setBackground(getDrawableExt(R.mipmap.icon_coupon_un_activate))
                    coupon1.text = "不可抵扣"
                    coupon1.setTextColor(getColorExt(R.color.HEX_62270B))
                    couponId = -1
                    mBind.btnBuyNow.visible()
                    mBind.rlBuyCoupon.gone()
                }
            }

        } else if (!DataRepository.isShowCoupon2) {
            mBind.rlCouponRoot.visible()
            mBind.tvCouponName.text = coupon.name
            showPriceAmount(coupon.formatMoney())
            mBind.tvCouponTypeName.text = "下单立减"
            val coupon1 = mBind.btnCouponType
            val data = mViewModel.vipData.value
            val price = data?.payPrices?.get(mViewModel.priceIndex)
            // Same minimum check as above, but with no claim step.
            if (price!!.discountPrice!!.toInt() >= coupon.configJson!!.minPrice) {
                coupon1.text = "已抵扣"
                coupon1.setBackground(getDrawableExt(R.mipmap.icon_coupon_activate))
                coupon1.setTextColor(getColorExt(R.color.HEX_999999))
                couponId = coupon.id
                mBind.btnBuyNow.gone()
                mBind.rlBuyCoupon.visible()
            } else {
                coupon1.setBackground(getDrawableExt(R.mipmap.icon_coupon_un_activate))
                coupon1.text = "不可抵扣"
                coupon1.setTextColor(getColorExt(R.color.HEX_62270B))
                couponId = -1
                mBind.btnBuyNow.visible()
                mBind.rlBuyCoupon.gone()
            }
        } else {
            mBind.btnBuyNow.visible()
            mBind.rlBuyCoupon.gone()
            mBind.rlCouponRoot.gone()
        }
    }

    /**
     * Draws the coupon amount with a large currency-prefixed font.
     */
    private fun showPriceAmount(priceAmount: String) {
        SpanUtils.with(mBind.tvCouponPirce).append("¥").append(priceAmount).setFontSize(39, true).create()
    }

    private fun startCountdown(millisInFuture: Long) {
        if (!timerStarted) {
            // Ticks every 62 ms so the two millisecond digits visibly change. timerStarted keeps
            // it to one timer, however often checkCoupon runs; it is never restarted, it is
            // cancelled when the page is destroyed, and its onFinish re-checks the coupon through
            // showCouponPrice.
            countDownTimer = object : CountDownTimer(millisInFuture, 62) {
                // For 12345 ms left, the string "12345" gives ":34". At 100 ms or less the suffix
                // is dropped, so only the whole-second part remains.
                override fun onTick(millisUntilFinished: Long) {
                    var millisecond = ""
                    if (millisUntilFinished > 100) {
                        // Hundreds and tens digits of the milliseconds
                        var millis = millisUntilFinished.toString()
                        millisecond =
                            ":" + millis.substring(millis.length - 3, millis.length - 1)
                    }
                    SpanUtils.with(mBind.tvCouponDown).append("优惠倒计时：")
                        .append(
                            formatDuration(millisUntilFinished / 1000, ":") + millisecond
                        )
                        .create()
                }

                // By now less than a second is left, so checkCoupon clears the coupon and restores
                // the plain buy button.
                override fun onFinish() {
                    val data = storeAdapter.data[mViewModel.priceIndex]
                    showCouponPrice(data!!.discountPrice!!)
                }
            }.start()
            timerStarted = true
        }
    }

    /**
     * Tapping a new plan moves the selection flag and updates priceIndex. It then refreshes the
     * price, which reruns checkCoupon, so the coupon may become applicable or stop applying for
     * the new plan. Tapping the current plan does nothing.
     */
    private val storeAdapter: VipStoreAdapter by lazy {
        VipStoreAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (mViewModel.priceIndex == position) {
                    return@setOnItemClickListener
                }
                mViewModel.priceIndex = position
                for (data in data) {
                    data!!.select = false
                }
                val data = data[position]
                showCouponPrice(data!!.discountPrice!!)
                data.select = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * mViewModel.couponIndex holds the selected pay way position, and the buy click reads the pay
     * way id from it.
     */
    private val payAdapter: VipPayAdapter by lazy {
        VipPayAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (mViewModel.couponIndex == position) {
                    return@setOnItemClickListener
                }
                mViewModel.couponIndex = position
                for (data in data) {
                    data!!.select = false
                }
                data[position]!!.select = true
                notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer write to this page's views after it is
        // destroyed.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Returning from the WeChat app or the payment page lands here; agreed, set when the order
        // reply arrived, triggers the status query handled by the queryOrderData observer.
        if (mViewModel.agreed) {
            mViewModel.queryOrder()
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            // Both buy buttons place the same order; btnConfirm is the one in the coupon layout.
            setOnclickNoRepeat(btnBuyNow, btnConfirm, btnCouponType) {
                when (it) {
                    btnBuyNow, btnConfirm -> {
                        "Inner_vip_buy".reportMobEvent()
                        // When the config requires login, the login screen opens instead and no
                        // order is created.
                        if (DataRepository.configData != null && DataRepository.configData!!.isNeedLogin()) {
                            LoginWXActivity.startActivity(this@VipActivity)
                        } else {
                            // The order uses the selected plan and pay way; couponId is added only
                            // when checkCoupon found the coupon applicable.
                            val map = mutableMapOf<String, Any>(
                                "payPriceId" to storeAdapter.data[mViewModel.priceIndex]!!.id,
                                "payWayId" to payAdapter.data[mViewModel.couponIndex]!!.id
                            )
                            if (couponId != -1) {
                                map["couponId"] = couponId
                            }
                            mViewModel.createOrder(map)
                        }
                    }
                    btnCouponType -> {
                        // Claiming works only while the coupon view is shown and the coupon is
                        // unclaimed. The price refresh then rechecks the plan's minimum and
                        // applies the coupon if it is met.
                        if (rlCouponRoot.isVisible()) {
                            val coupon = DataRepository.coupon
                            if ((coupon != null) && !coupon.activate) {
                                coupon.activate = true
                                DataRepository.coupon = coupon
                                showCouponPrice(storeAdapter.data[mViewModel.priceIndex]!!.discountPrice!!)
                            }
                        }
                    }
                }
            }
        }
    }

}
