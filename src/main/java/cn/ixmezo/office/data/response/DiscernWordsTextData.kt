/*
 * Parcelable response that Gson fills, holding the JSON content key as a list of Content entries.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DiscernWordsTextData(

  @SerializedName("content")
  var content: List<Content>,

  ) : Parcelable{

}
