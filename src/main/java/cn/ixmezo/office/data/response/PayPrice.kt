package cn.ixmezo.office.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 支付价格
 */
@Parcelize
class PayPrice(
    @SerializedName("currency") var currency: String,
    @SerializedName("discountPrice") var discountPrice: String,
    @SerializedName("iapProductId") var iapProductId: String,
    @SerializedName("iapType") var iapType: String,
    @SerializedName("id") var id: Int,
    @SerializedName("image") var image: String,
    @SerializedName("imageSelected") var imageSelected: String,
    @SerializedName("initialPrice") var initialPrice: String,
    @SerializedName("intro") var intro: String,
    @SerializedName("isIap") var isIap: Int,
    @SerializedName("name") var name: String,
    @SerializedName("payCoupon") var payCoupon: String,
    @SerializedName("payCouponId") var payCouponId: Int,
    @SerializedName("payCouponMoney") var payCouponMoney: Int,
    @SerializedName("payCouponName") var payCouponName: String,
    @SerializedName("priceType") var priceType: Int,
    @SerializedName("quantity") var quantity: Int,
    @SerializedName("rate") var rate: Double,
    @SerializedName("remark") var remark: String,
    @SerializedName("scene") var scene: String,
    @SerializedName("scheme") var scheme: String,
    @SerializedName("versionList") var versionList: String,
    @SerializedName("select") var select: Boolean,
) : Parcelable
