/*
 * Bundles a file name and token with an optional image list, file URL, user id and file id,
 * passable as a Parcelable.
 */
package cn.ixmezo.office.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * As a plain class it gets no generated equals, hashCode or copy.
 */
@Parcelize
class FileTransforData(
    @SerializedName("fileName")var fileName: String,
    @SerializedName("imageList")var imageList: List<String>?,
    @SerializedName("token")var token:String,
    @SerializedName("fileUrl")var fileUrl:String?,
    @SerializedName("userId")var userId:String?,
    @SerializedName("fileId")var fileId:String?,
) : Parcelable
