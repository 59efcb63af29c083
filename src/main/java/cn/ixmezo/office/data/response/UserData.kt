/*
 * Wraps a login response: the session id, the nested User, and integer flags for login state and
 * VIP validity.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelizing works only because User is Parcelable too, since the nested user is written into the
 * same parcel.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UserData(
  @SerializedName("isLogin")
  var isLogin: Int,
  @SerializedName("sessionid")
  var sessionid: String,
  @SerializedName("user")
  var user: User,
  @SerializedName("vipIsValid")
  var vipIsValid: Int,
  @SerializedName("vipTime")
  var vipTime: String
) : Parcelable
