/*
 * Models one key and value string pair; both fields are var, so holders can change them after
 * parsing.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class OcrChildData(
    @SerializedName("key")
    var key: String,
    @SerializedName("value")
    var `value`: String
) : Parcelable
