/*
 * Models a response with two strings under the JSON keys excel and preview, filled by Gson and
 * parcelable through Parcelize.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class OcrToExcelData(
    @SerializedName("excel")
    val excel: String,
    @SerializedName("preview")
    val preview: String
) : Parcelable
