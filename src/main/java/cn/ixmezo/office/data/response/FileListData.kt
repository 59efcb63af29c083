/*
 * Describes one file entry under the JSON key names it is parsed from. It holds creation and
 * modification times as Long values and adds a local selection flag, and it can be passed between
 * Android components as a Parcelable.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The select field has no SerializedName and defaults to false. Parcelize still writes it into the
 * Parcel with the other properties, so a selection state survives being passed along.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class FileListData(
    @SerializedName("canDelete")var canDelete: String,
    @SerializedName("content")var content: String,
    @SerializedName("create_time")var createTime: Long,
    @SerializedName("creator")var creator: String,
    @SerializedName("deleted")var deleted: String,
    @SerializedName("download_url")var downloadUrl: String,
    @SerializedName("duration")var duration: String,
    @SerializedName("fileFolderId")var fileFolderId: Int,
    @SerializedName("fileLocation")var fileLocation: String,
    @SerializedName("fileType")var fileType: Int,
    @SerializedName("id")var id: String,
    @SerializedName("isTop")var isTop: Int,
    @SerializedName("modifier")var modifier: String,
    @SerializedName("modify_time")var modifyTime: Long,
    @SerializedName("name")var name: String,
    @SerializedName("originalFolderId")var originalFolderId: String,
    @SerializedName("realName")var realName: String,
    @SerializedName("size")var size: Long,
    @SerializedName("status")var status: Int,
    @SerializedName("version")var version: Int,
    var select:Boolean = false
) : Parcelable
