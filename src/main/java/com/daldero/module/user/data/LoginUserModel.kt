/*
 * Gson-mapped, parcelable login state: an integer isLogin flag and a session id read from
 * sessionid.
 */
package com.daldero.module.user.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginUserModel (
    @SerializedName("isLogin")
    var isLogin:Int, //登录状态
    @SerializedName("sessionid")
    var sessionid: String
): Parcelable
