/*
 * Parcelable record of a login type code plus login user and configuration strings.
 */
package com.daldero.module.user.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginEventData (
    var loginType:Int,
    var loginUserStr: String,//登录用户信息
    var loginConfigStr: String,//对接配置
): Parcelable
