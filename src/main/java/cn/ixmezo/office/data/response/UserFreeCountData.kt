/*
 * Holds the count parsed by Gson from "freeCount", and can travel in a Parcel.
 */
package cn.ixmezo.office.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserFreeCountData(
    @SerializedName("freeCount")
    val freeCount: Int,
) : Parcelable
