package cn.ixmezo.office.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 支付方式
 */
@Parcelize
class PayWay(
    @SerializedName("channel") var channel: String,
    @SerializedName("channelKey") var channelKey: String,
    @SerializedName("id") var id: Int,
    @SerializedName("image") var image: String,
    @SerializedName("name") var name: String,
    @SerializedName("theOrder") var theOrder: Int,
    @SerializedName("select") var select: Boolean,
) : Parcelable
