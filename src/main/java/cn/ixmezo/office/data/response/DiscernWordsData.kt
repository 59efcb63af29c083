/*
 * Parcelable response that Gson fills, holding the JSON content key as a map from string to
 * string.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DiscernWordsData(
  @SerializedName("content")
  val content: Map<String, String>,

) : Parcelable
