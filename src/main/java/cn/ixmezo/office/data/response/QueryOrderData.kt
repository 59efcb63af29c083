/*
 * Holds an order query result that Gson fills from the named JSON fields and that can be passed as
 * a Parcelable; isOrderPaid reads its status.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class QueryOrderData(
    @SerializedName("isLogin") val isLogin: Int,
    @SerializedName("orderNo") val orderNo: String,
    @SerializedName("orderStatus") val orderStatus: Int,
    @SerializedName("vipIsValid") val vipIsValid: Int,
    @SerializedName("vipTime") val vipTime: String,
) : Parcelable {
    fun isOrderPaid(): Boolean {
        // Only status code 1 counts as paid; any other value returns false.
        return orderStatus == 1
    }
}
