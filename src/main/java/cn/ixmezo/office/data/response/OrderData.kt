/*
 * Models an order: an Int money amount, an order number, and a nullable payParam and payUrl that
 * stay null when absent.
 */
package cn.ixmezo.office.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderData(
    @SerializedName("money")
    val money: Int,
    @SerializedName("orderNo")
    val orderNo: String,
    @SerializedName("payParam")
    val payParam: PayParam?,
    @SerializedName("payUrl")
    val payUrl: String?
) : Parcelable
