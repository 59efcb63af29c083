/*
 * Holds two pairs of price and payment-way lists, each read by Gson from its own JSON key; the
 * lists are mutable and can be edited after parsing.
 */
package cn.ixmezo.office.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class VipData(
    @SerializedName("payPrices")
    var payPrices: MutableList<PayPrice>,
    @SerializedName("payWays")
    var payWays: MutableList<PayWay>,
    @SerializedName("thePrices")
    var thePrices: MutableList<PayPrice>,
    @SerializedName("theWays")
    var theWays: MutableList<PayWay>
) : Parcelable
