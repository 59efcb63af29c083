/*
 * Holds the server's app settings as a Parcelable, so a whole settings object can be put into
 * Intents and Bundles. Every field has a default, so the class can also be built with no
 * arguments. Each getter only forwards one field. vipIsValid and vipTime are the only mutable
 * fields, so the VIP state can be changed in place on a shared instance.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app's settings from api/app/getConfig; the JSON keys are the field names. vipIsValid is 1
 * while the user's VIP is valid, until vipTime.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AppConfigData(
    val isSkipLogin: Boolean = false,
    val isMobileLogin: Boolean = false,
    val isDeviceLogin: Boolean = false,
    val isWxLoginEnabled: Boolean = false,
    val needLogin: Boolean = false,
    val showSplashAd: Boolean = false,
    val showWelcome: Boolean = false,
    val showVip: Boolean = false,
    val freeTrial: Boolean = false,
    val freeTrialToast: String? = null,
    val coupon1Open: Boolean = false,
    val coupon2Open: Boolean = false,
    val gdtAppId: String? = null,
    val ttAppId: String? = null,
    val wxAppId: String? = null,
    val userAgent: String? = null,
    val filingName: String? = null,
    val filingNumber: String? = null,
    val feedbackAppId: String? = null,
    val feedbackUserId: String? = null,
    var vipIsValid: Int = 0,
    var vipTime: String = ""
) : Parcelable {

    /** VIP is offered, so paid features ask for it. */
    fun isVipEnabled(): Boolean = showVip

    /**
     * Same test as isVip: only the value 1 counts, and the default 0 or any other number does not.
     */
    fun isVipPurchased(): Boolean = vipIsValid == 1

    fun isVip(): Boolean = vipIsValid == 1

    fun isFreeTrialEnabled(): Boolean = freeTrial

    /** Shown when the free uses are spent. */
    fun getToastMessage(): String? = freeTrialToast

    fun isCoupon1Open(): Boolean = coupon1Open

    fun isCoupon2Open(): Boolean = coupon2Open

    /** A purchase needs a logged-in user first. */
    fun isNeedLogin(): Boolean = needLogin
}
