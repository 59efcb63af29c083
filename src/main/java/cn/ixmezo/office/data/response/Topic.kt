package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A themed set of templates, shown as a header image.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Topic(
    @SerializedName("name")
    val name: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("templateist")
    val templateist: List<Templateist>
) : Parcelable
