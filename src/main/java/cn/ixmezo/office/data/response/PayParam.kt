/*
 * Models the payment parameters nested in an order, seven strings each mapped from its same-named
 * JSON key, with timestamp kept as text rather than a number.
 */
package cn.ixmezo.office.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayParam(
    @SerializedName("appid")
    val appid: String,
    @SerializedName("noncestr")
    val noncestr: String,
    @SerializedName("partnerid")
    val partnerid: String,
    @SerializedName("paypackage")
    val paypackage: String,
    @SerializedName("prepayid")
    val prepayid: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("timestamp")
    val timestamp: String
) : Parcelable
