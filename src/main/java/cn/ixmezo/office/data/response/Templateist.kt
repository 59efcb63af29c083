package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A document template; openTemplateById copies it into the user's files.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Templateist(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("fileUrl")
    val fileUrl: String
) : Parcelable
