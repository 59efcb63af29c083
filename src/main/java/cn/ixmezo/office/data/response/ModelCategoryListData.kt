/*
 * Models a response with a categoryList and a topicList, which Gson reads from JSON and which can
 * be parcelled between components.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ModelCategoryListData(
    @SerializedName("categoryList")
    val categoryList: List<Category>,
    @SerializedName("topicList")
    val topicList: List<Topic>
) : Parcelable
