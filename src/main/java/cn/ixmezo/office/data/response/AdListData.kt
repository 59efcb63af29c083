/*
 * Holds one advertisement entry whose fields Gson @SerializedName maps to same-named JSON keys;
 * @Parcelize makes it Parcelable so Android components can pass it along.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AdListData(
    @SerializedName("adAppId")
    var adAppId: String,
    @SerializedName("adChannel")
    var adChannel: String,
    @SerializedName("adClickUrl")
    var adClickUrl: String,
    @SerializedName("adCodeId")
    var adCodeId: String,
    @SerializedName("adCount")
    var adCount: Int,
    @SerializedName("adDescription")
    var adDescription: String,
    @SerializedName("adIconUrl")
    var adIconUrl: String,
    @SerializedName("adImageUrl")
    var adImageUrl: String,
    @SerializedName("adKey")
    var adKey: String,
    @SerializedName("adLogId")
    var adLogId: Int,
    @SerializedName("adTitle")
    var adTitle: String,
    @SerializedName("adType")
    var adType: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("isJump")
    var isJump: Int,
    @SerializedName("isWebview")
    var isWebview: Int,
    @SerializedName("templateId")
    var templateId: String
) : Parcelable
