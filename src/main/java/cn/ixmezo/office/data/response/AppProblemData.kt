/*
 * Parcelable response that holds a title and a list of Problem entries, with field names mapped
 * for Gson.
 */
package cn.ixmezo.office.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppProblemData(
    @SerializedName("problemList")
    var problemList: List<Problem>,
    @SerializedName("title")
    var title: String
): Parcelable
