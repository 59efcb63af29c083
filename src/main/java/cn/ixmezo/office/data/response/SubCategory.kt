package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A titled group of templates within a Category.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class SubCategory(
    @SerializedName("name")
    val name: String,
    @SerializedName("templateist")
    val templateist: List<Templateist>
) : Parcelable
