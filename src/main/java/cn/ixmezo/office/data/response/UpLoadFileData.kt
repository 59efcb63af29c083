package cn.ixmezo.office.data.response

import com.google.gson.annotations.SerializedName

/**
 * A file now in the user's files: the editor opens it by fileId.
 */
data class UpLoadFileData(
    @SerializedName("fileId")
    val fileId: String,
    @SerializedName("fileName")
    var fileName: String
)
