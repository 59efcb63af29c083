/*
 * Parcelable response that Gson fills, carrying one download URL string from the JSON key
 * downloadUrl.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DownloadUrlData(

  @SerializedName("downloadUrl")
  var downloadUrl: String,

  ) : Parcelable
