/*
 * Holds one user account as parsed from JSON by Gson. Each @SerializedName key picks the property
 * it fills, so the Kotlin names can differ from the JSON, as with "bindApple" filling isBindApple.
 * The bind flags arrive as booleans, while isGuest and isPushDown are kept as integer flags.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and the CREATOR from the constructor properties, so all fields
 * are written and read back in declaration order. The lint suppression only silences the warning
 * about the CREATOR not being declared by hand.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class User(
  @SerializedName("appleName")
  var appleName: String,
  @SerializedName("avatar")
  var avatar: String,
  @SerializedName("bindApple")
  var isBindApple: Boolean,
  @SerializedName("bindFacebook")
  var isBindFacebook: Boolean,
  @SerializedName("bindMobile")
  var isBindMobile: Boolean,
  @SerializedName("bindQq")
  var isBindQq: Boolean,
  @SerializedName("bindWx")
  var isBindWx: Boolean,
  @SerializedName("coinAmount")
  var coinAmount: Int,
  @SerializedName("downTime")
  var downTime: String,
  @SerializedName("email")
  var email: String,
  @SerializedName("fullVipTime")
  var fullVipTime: String,
  @SerializedName("id")
  var id: Int,
  @SerializedName("intro")
  var intro: String,
  @SerializedName("isGuest")
  var isGuest: Int,
  @SerializedName("isPushDown")
  var isPushDown: Int,
  @SerializedName("lastLoginImei")
  var lastLoginImei: String,
  @SerializedName("mobile")
  var mobile: String,
  @SerializedName("nickName")
  var nickName: String,
  @SerializedName("qqName")
  var qqName: String,
  @SerializedName("shortVipTime")
  var shortVipTime: String,
  @SerializedName("userCreateTime")
  var userCreateTime: String,
  @SerializedName("vipTime")
  var vipTime: String,
  @SerializedName("wxName")
  var wxName: String,
  @SerializedName("wxOpenid")
  var wxOpenid: String,
  @SerializedName("wxUnionid")
  var wxUnionid: String
) : Parcelable
