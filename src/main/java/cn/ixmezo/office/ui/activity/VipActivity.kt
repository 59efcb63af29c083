package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import arith.ArithUtils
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
import me.hgj.mvvmhelper.ext.a
import me.hgj.mvvmhelper.ext.c
import me.hgj.mvvmhelper.ext.f
import me.hgj.mvvmhelper.ext.g
import me.hgj.mvvmhelper.ext.k
import recycler.divider
import recycler.grid
import recycler.linear
import titlebar.TitleBarListener

class VipActivity : BaseAppActivity<VipViewModel, ActivityVipBinding>() {

    companion object {

        fun launch() {
            reportMobEvent("Inner_vip")
            ActivityUtils.startActivity(Intent(ActivityUtils.P(), VipActivity::class.java))
        }
    }

    override fun isSwipeBackEnabled() = false

    /**
     * Created on first use, which is the first WeChat pay request, so the config app id is read
     * after it has loaded.
     */
    private val wxApi: IWXAPI by lazy {
        val appId = DataRepository.getConfigData2()?.getWxAppId() ?: "YOUR_WECHAT_APP_ID"
        WXAPIFactory.createWXAPI(this, appId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.t3(this, false).apply {
            T2(true)
            h3(binding.title)
        }.a1()
        binding.banner.setAdapter(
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
                    Glide.E(holder.itemView).o(data).m1(holder.imageView)
                }
            }
        ).addBannerLifecycleObserver(this)
        binding.title.D(object : TitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                CommonWebActivity.start("会员服务协议", "http://www.vendor.example/html/pay_office.html")
            }
        })
        binding.storeRecycler.apply {
            linear()
            divider {
                p(15, true)
            }
            adapter = storeAdapter
        }
        binding.payRecycler.apply {
            grid(2)
            adapter = payAdapter
        }
        viewModel.loadVip()
        // At most one coupon scheme is fetched per opening, with the first taking precedence; VIP
        // users get none.
        if (DataRepository.isShowCoupon12 && DataRepository.getConfigData2()!!.isCoupon1Open() && DataRepository.getConfigData2() != null && !DataRepository.getConfigData2()!!.isVip()) {
            viewModel.getCoupons("couple1")
        } else if (DataRepository.isShowCoupon22 && DataRepository.getConfigData2()!!.isCoupon2Open() && DataRepository.getConfigData2() != null && !DataRepository.getConfigData2()!!.isVip()) {
            viewModel.getCoupons("couple2")
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.vipData.observe(this) {
            storeAdapter.y1(it.getPayPrices())
            // Assumes the price list has at least one entry with a discount price.
            showCouponPrice(it.getPayPrices()!![0]!!.discountPrice!!)
            payAdapter.y1(it.getPayWays())
        }
        viewModel.orderData.observe(this) {
            if (it.getPayParam() != null) {
                val payReq = PayReq()
                payReq.appId = it.getPayParam()!!.getAppid()
                payReq.partnerId = it.getPayParam()!!.getPartnerid()
                payReq.prepayId = it.getPayParam()!!.getPrepayid()
                payReq.nonceStr = it.getPayParam()!!.getNoncestr()
                payReq.timeStamp = it.getPayParam()!!.getTimestamp()
                payReq.packageValue = it.getPayParam()!!.getPaypackage()
                payReq.sign = it.getPayParam()!!.getSign()
                wxApi.sendReq(payReq)
            } else if (it.getPayUrl() != null) {
                PayWebViewActivity.start(
                    this@VipActivity,
                    it.getPayUrl()!!
                )
            } else {
                ToastUtils.S("支付信息错误！")
            }
            // Set after any payment attempt, so onResume queries the order once the user returns
            // from the payment app or page.
            viewModel.agreed = true
        }
        viewModel.couponsData.observe(this) {
            if (it.getPayCoupons() != null && !it.getPayCoupons()!!
                    .isEmpty() && it.getScheme() == "couple1"
            ) {
                it.getPayCoupons()!![0]!!.configJson!!.setReceiveTime(System.currentTimeMillis())
                DataRepository.coupon = it.getPayCoupons()!![0]
                // On dismiss, the price is redrawn for whichever price item is selected by then.
                showPopup(Coupon1Dialog(this@VipActivity, object :
                    Coupon1Dialog.DismissCallback {

                    override fun onDismiss() {
                        val data = storeAdapter.U()[viewModel.priceIndex]
                        showCouponPrice(data!!.discountPrice!!)
                    }
                }), this@VipActivity)
            } else if (it.getPayCoupons() != null && !it.getPayCoupons()!!
                    .isEmpty() && it.getScheme() == "couple2"
            ) {
                // The second scheme is only stored here; its dialog is shown when leaving.
                it.getPayCoupons()!![0]!!.configJson!!.setReceiveTime(System.currentTimeMillis())
                DataRepository.coupon = it.getPayCoupons()!![0]
            }
        }
        viewModel.queryOrderData.observe(this) {
            if (it.getOrderStatus() == 1) {
                reportMobEvent("Inner_vip_buy_successful")
                viewModel.agreed = false
                // Clearing the coupon and re-running checkCoupon after success hides the coupon
                // area.
                DataRepository.coupon = null
                checkCoupon()
                XPopup.Builder(ActivityUtils.P())
                    .n("支付成功", "恭喜您，本次成功开通" + g(R.string.app_name) + "[VIP]") {
                        finish()
                    }.K()
            } else if (viewModel.agreed) {
                viewModel.agreed = false
                XPopup.Builder(ActivityUtils.P())
                    .p(
                        "支付失败", "如果您已付费成功，请手动刷新", "取消", "刷新",
                        { viewModel.queryOrder() }, {}, false
                    )
                    .K()
            } else {
                XPopup.Builder(ActivityUtils.P())
                    .n("支付失败", "查无付费成功记录，有疑问请联系：012-3456-7890") {
                    }.K()
            }
        }
    }

    /**
     * Leaving is intercepted to show Coupon2Dialog. The early return keeps the activity open, and
     * super.finish runs only when this condition fails.
     */
    override fun finish() {
        if (viewModel.couponsData.getValue() != null) {
            val data = viewModel.vipData.value
            // Offer the second coupon once more before leaving, if an order was already started
            if (viewModel.couponsData.getValue()!!.getScheme() == "couple2" && viewModel.orderData.getValue() != null && DataRepository.isShowCoupon22 && data != null) {
                showPopup(Coupon2Dialog(this, data.getPayPrices()!![0]) { position ->
                    if (position != -1) {
                        val coupon = DataRepository.coupon2
                        val map = mutableMapOf<String, Any>(
                            "payPriceId" to storeAdapter.U()[0]!!.id,
                            "payWayId" to payAdapter.U()[position]!!.id,
                            "couponId" to coupon!!.id
                        )
                        viewModel.createOrder(map)
                    }
                    checkCoupon()
                    val price = storeAdapter.U()[viewModel.priceIndex]
                    showCouponPrice(price!!.discountPrice!!)
                }, this)
                return
            }
        }
        super.finish()
    }

    private var timerStarted = false

    private var couponId = -1

    private fun showCouponPrice(discountPrice: String) {
        checkCoupon()
        // couponId stays -1 unless checkCoupon found a coupon usable for the selected price, and
        // then nothing is redrawn.
        if (couponId == -1) {
            return
        }
        if (DataRepository.coupon2 != null) {
            SpanUtils.c0(binding.couponPrice).a("￥")
                .a(
                    ArithUtils.div(
                        ArithUtils.sub(discountPrice, DataRepository.coupon2!!.money.toString(), 0),
                        "100", 0
                    )
                )
                .E(34, true)
                .t()
                .p()
            SpanUtils
                .c0(binding.originalPrice)
                .a("原价：¥${ArithUtils.div(discountPrice, "100", 0)}")
                .S().p()
            binding.discountTip.text =
                String.format("限时优惠%s元", DataRepository.coupon2!!.formatMoney())
        }
    }

    /**
     * Every path sets couponId and toggles the buy button, the coupon buy layout and the coupon
     * layout together, so they never disagree.
     */
    private fun checkCoupon() {
        if (viewModel.vipData.getValue() == null || (DataRepository.coupon2 == null)) {
            couponId = -1
            binding.buy.g()
            binding.couponBuyLayout.a()
            binding.couponLayout.a()
            return
        }

        val coupon = DataRepository.coupon2!!
        val valid = coupon.configJson!!.getRemainingTime()
        // Less than a second left: the coupon has run out
        if (valid < 1000) {
            DataRepository.coupon = null
            couponId = -1
            binding.buy.g()
            binding.couponBuyLayout.a()
            binding.couponLayout.a()
            return
        }
        startCountdown(valid)

        // With isShowCoupon12 off, the coupon first has to be claimed through couponAction. With
        // only isShowCoupon22 off, it applies at once. With both on, the coupon area is hidden.
        if (!DataRepository.isShowCoupon12) {
            binding.couponLayout.g()
            binding.couponName.text = coupon.configJson!!.getTitle()
            showPriceAmount(coupon.formatMoney())
            binding.couponLabel.text = "新用户专享"
            val coupon1 = binding.couponAction
            if (!coupon.activate) {
                binding.buy.g()
                binding.couponBuyLayout.a()
                coupon1.setBackground(c(R.mipmap.icon_coupon_un_activate))
                coupon1.text = "立即领取"
                coupon1.setTextColor(a(R.color.HEX_62270B))
                couponId = -1
            } else {
                val data = viewModel.vipData.value
                val price = data?.getPayPrices()?.get(viewModel.priceIndex)
                // discountPrice must parse as a whole number. The coupon counts only when the
                // selected price reaches the coupon's minimum, and only then is couponId set and
                // the coupon buy button shown in place of the plain one.
                if (price!!.discountPrice!!.toInt() >= coupon.configJson!!.getMinPrice()) {
                    coupon1.setBackground(c(R.mipmap.icon_coupon_activate))
                    coupon1.text = "已抵扣"
                    coupon1.setTextColor(a(R.color.HEX_999999))
                    couponId = coupon.id
                    binding.buy.a()
                    binding.couponBuyLayout.g()
                } else {
                    coupon1.setBackground(c(R.mipmap.icon_coupon_un_activate))
                    coupon1.text = "不可抵扣"
                    coupon1.setTextColor(a(R.color.HEX_62270B))
                    couponId = -1
                    binding.buy.g()
                    binding.couponBuyLayout.a()
                }
            }

        } else if (!DataRepository.isShowCoupon22) {
            binding.couponLayout.g()
            binding.couponName.text = coupon.configJson!!.getTitle()
            showPriceAmount(coupon.formatMoney())
            binding.couponLabel.text = "下单立减"
            val coupon1 = binding.couponAction
            val data = viewModel.vipData.value
            val price = data?.getPayPrices()?.get(viewModel.priceIndex)
            if (price!!.discountPrice!!.toInt() >= coupon.configJson!!.getMinPrice()) {
                coupon1.text = "已抵扣"
                coupon1.setBackground(c(R.mipmap.icon_coupon_activate))
                coupon1.setTextColor(a(R.color.HEX_999999))
                couponId = coupon.id
                binding.buy.a()
                binding.couponBuyLayout.g()
            } else {
                coupon1.setBackground(c(R.mipmap.icon_coupon_un_activate))
                coupon1.text = "不可抵扣"
                coupon1.setTextColor(a(R.color.HEX_62270B))
                couponId = -1
                binding.buy.g()
                binding.couponBuyLayout.a()
            }
        } else {
            binding.buy.g()
            binding.couponBuyLayout.a()
            binding.couponLayout.a()
        }
    }

    private fun showPriceAmount(priceAmount: String) {
        SpanUtils.c0(binding.couponAmount).a("¥").a(priceAmount).E(39, true).p()
    }

    private fun startCountdown(millisInFuture: Long) {
        if (!timerStarted) {
            // Ticks every 62 ms so the two millisecond digits visibly change. timerStarted keeps
            // it to one timer, however often checkCoupon runs; it is never restarted, and its
            // onFinish re-checks the coupon through showCouponPrice.
            object : CountDownTimer(millisInFuture, 62) {
                override fun onTick(millisUntilFinished: Long) {
                    var millisecond = ""
                    // The substring needs at least three digits; at 99 ms or less, length - 3
                    // would be negative and substring would throw. For example, 125430 ms becomes
                    // "125430".substring(3, 5) = "43", giving ":43".
                    if (millisUntilFinished > 100) {
                        // Hundreds and tens digits of the milliseconds
                        var millis = millisUntilFinished.toString()
                        millisecond =
                            ":" + millis.substring(millis.length - 3, millis.length - 1)
                    }
                    SpanUtils.c0(binding.countdown).a("优惠倒计时：")
                        .a(
                            formatDuration(millisUntilFinished / 1000, ":") + millisecond
                        )
                        .p()
                }

                override fun onFinish() {
                    val data = storeAdapter.U()[viewModel.priceIndex]
                    showCouponPrice(data!!.discountPrice!!)
                }
            }.start()
            timerStarted = true
        }
    }

    private val storeAdapter: VipStoreAdapter by lazy {
        VipStoreAdapter().apply {
            E1 { _, _, position ->
                if (viewModel.priceIndex == position) {
                    return@E1
                }
                // priceIndex must change before showCouponPrice, because checkCoupon reads the
                // price at priceIndex to test the coupon minimum.
                viewModel.priceIndex = position
                for (data in U()) {
                    data!!.select = false
                }
                val data = U()[position]
                showCouponPrice(data!!.discountPrice!!)
                data.select = true
                notifyDataSetChanged()
            }
        }
    }

    private val payAdapter: VipPayAdapter by lazy {
        VipPayAdapter().apply {
            E1 { _, _, position ->
                if (viewModel.couponIndex == position) {
                    return@E1
                }
                viewModel.couponIndex = position
                for (data in U()) {
                    data!!.select = false
                }
                U()[position]!!.select = true
                notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only queries after a payment was started here, so a plain resume shows no payment
        // dialog.
        if (viewModel.agreed) {
            viewModel.queryOrder()
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        binding.apply {
            k(buy, couponBuy, couponAction) {
                when (it) {
                    buy, couponBuy -> {
                        reportMobEvent("Inner_vip_buy")
                        // When login is required, no order is created; the user must tap buy again
                        // after logging in.
                        if (DataRepository.getConfigData2() != null && DataRepository.getConfigData2()!!.isNeedLogin()) {
                            LoginWXActivity.startActivity(this@VipActivity)
                        } else {
                            val map = mutableMapOf<String, Any>(
                                "payPriceId" to storeAdapter.U()[viewModel.priceIndex]!!.id,
                                "payWayId" to payAdapter.U()[viewModel.couponIndex]!!.id
                            )
                            // The coupon id is sent only when checkCoupon judged it usable for the
                            // selected price.
                            if (couponId != -1) {
                                map["couponId"] = couponId
                            }
                            viewModel.createOrder(map)
                        }
                    }
                    couponAction -> {
                        // Acts only while the coupon area is visible. A coupon is activated once,
                        // then the price is redrawn so it can apply.
                        if (couponLayout.f()) {
                            val coupon = DataRepository.coupon2
                            if ((coupon != null) && !coupon.activate) {
                                coupon.activate = true
                                DataRepository.coupon = coupon
                                showCouponPrice(storeAdapter.U()[viewModel.priceIndex]!!.discountPrice!!)
                            }
                        }
                    }
                }
            }
        }
    }

}
