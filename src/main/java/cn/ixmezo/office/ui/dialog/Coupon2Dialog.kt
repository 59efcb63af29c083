/*
 * Shows a centered payment popup that applies the stored coupon to the price in mPriceData. On
 * creation the coupon is marked activated and saved back, and the show flag is cleared, all before
 * the user chooses anything. Prices are held in hundredths and divided by 100 for display. The
 * sale price is discountPrice minus the coupon money. Tapping a payment row moves selectedIndex
 * and the check icons. Confirm passes selectedIndex to callBack, close passes -1, and both then
 * dismiss.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import cn.ixmezo.office.R
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.CouponsData
import cn.ixmezo.office.data.response.PayPrice
import cn.ixmezo.office.databinding.LayoutDialogCoupon2Binding
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils
import util.MoneyUtils

class Coupon2Dialog(context: Context, val mPriceData:PayPrice, val callBack:(Int)->Unit):CenterPopupView(context) {
    private var selectedIndex = 0 //0微信，1支付宝
    private val mBind: LayoutDialogCoupon2Binding by lazy { LayoutDialogCoupon2Binding.bind(popupImplView) }
    /**
     * DataRepository.coupon must be non-null when onCreate runs, or the !! throws.
     */
    private val couponData:CouponsData.PayCoupon by lazy { DataRepository.coupon!! }
    override fun getImplLayoutId() = R.layout.layout_dialog_coupon2

    override fun onCreate() {
        super.onCreate()
        // Activation happens on open, so closing with -1 still leaves the coupon activated in the
        // repository.
        couponData.activate = true
        DataRepository.coupon = couponData
        DataRepository.isShowCoupon2 = false
        mBind.let {
            val coupon = couponData
            val initialPrice = MoneyUtils.div(mPriceData.discountPrice, "100", 0)
            it.salePriceTitle.text = String.format("可再减%s元", MoneyUtils.div(coupon.money.toString(), "100", 0))
            it.initialPrice1.text = String.format("￥%s",initialPrice)
            it.initialPrice2.text = String.format("￥%s",initialPrice)
            // The subtraction is done in hundredths and then scaled down: a discountPrice of
            // "2900" and money 500 give 2400, shown as 24, against an initial price of 29.
            val salePrice = MoneyUtils.div(MoneyUtils.sub(mPriceData.discountPrice, coupon.money.toString(), 0),"100",0)
            it.allPrice.text = String.format("￥ %s",salePrice)
            it.initialPrice3.text = String.format("原价￥%s",initialPrice)
            it.initialPrice4.text = String.format("优惠价￥%s",salePrice)
            // This label uses the coupon's own formatMoney() rather than the MoneyUtils division
            // used for the title above.
            it.btnConfirm.text = String.format("再减%s元",coupon.formatMoney())

            setOnclickNoRepeat(it.payWxLayout, it.payAlipayLayout, it.btnConfirm, it.closeButton) { view ->
                when (view) {
                    // Each row sets its own icon to selected and the other to unselected, so
                    // exactly one shows as chosen.
                    it.payWxLayout -> {
                        selectedIndex = 0
                        it.wxSelect.setImageResource(R.mipmap.icon_vip_item_pay_select)
                        it.alipaySelect.setImageResource(R.mipmap.icon_vip_item_pay_unselect)
                    }
                    it.payAlipayLayout -> {
                        selectedIndex = 1
                        it.wxSelect.setImageResource(R.mipmap.icon_vip_item_pay_unselect)
                        it.alipaySelect.setImageResource(R.mipmap.icon_vip_item_pay_select)
                    }
                    it.btnConfirm -> {
                        // If no row was tapped, selectedIndex is still its initial 0.
                        callBack(selectedIndex)
                        dismiss()
                    }
                    it.closeButton -> {
                        // -1 lets the caller tell a close apart from both payment choices.
                        callBack(-1)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * The popup width is capped at 344dp, converted to pixels.
     */
    override fun getMaxWidth() = AutoSizeUtils.dp2px(context, 344f)
}
