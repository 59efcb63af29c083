/*
 * Carries image strings, an integer type and an optional new name as a Parcelable.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR itself, so the lint check is silenced.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class EventData(
    @SerializedName("image") var image: List<String>,
    @SerializedName("type")var type: Int,
    @SerializedName("rename")var rename: String? = "",
) : Parcelable
