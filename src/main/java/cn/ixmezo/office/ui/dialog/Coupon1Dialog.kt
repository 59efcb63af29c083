/*
 * Shows a centered popup for the coupon stored in DataRepository and displays its amount in yuan.
 * Creating it clears the show-once flag, so it is not offered again whichever button is used.
 * Confirm marks the coupon activated and stores it back, while close leaves it unchanged. Both
 * buttons call the DismissCallback and then dismiss.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import cn.ixmezo.office.R
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.CouponsData
import cn.ixmezo.office.databinding.LayoutDialogCoupon1Binding
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils
import util.MoneyUtils

class Coupon1Dialog(context: Context, val callback: DismissCallback):CenterPopupView(context) {
    private val mBind: LayoutDialogCoupon1Binding by lazy { LayoutDialogCoupon1Binding.bind(popupImplView) }
    /**
     * DataRepository.coupon must be non-null when onCreate first reads this, or the !! throws.
     */
    private val coupon1: CouponsData.PayCoupon by lazy { DataRepository.coupon!! }

    override fun getImplLayoutId() = R.layout.layout_dialog_coupon1

    override fun onCreate() {
        super.onCreate()
        mBind.let {
            DataRepository.isShowCoupon1 = false
            // The amount is divided by 100 to scale 0 before display, so a money of 500 shows as
            // 5.
            it.couponPrice.text = String.format("%s元优惠券", MoneyUtils.div(coupon1.money.toString(), "100", 0))
            setOnclickNoRepeat(it.btnConfirm, it.btnClose) { view ->
                if (view != it.btnClose){
                    if (view == it.btnConfirm){
                        coupon1.activate = true
                        DataRepository.coupon = coupon1
                    }
                }
                // The callback runs before dismiss for both buttons, so the caller is notified
                // even when the user declines.
                callback.onDismiss()
                dismiss()
            }
        }
    }

    /**
     * The popup width is capped at 320dp, converted to pixels for the current screen.
     */
    override fun getMaxWidth() = AutoSizeUtils.dp2px(context, 320f)

    interface DismissCallback{
        fun onDismiss()
    }
}
