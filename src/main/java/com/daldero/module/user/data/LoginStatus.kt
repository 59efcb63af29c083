/*
 * The value numbers, not the ordinals, are what gets carried, so reordering the entries changes
 * nothing on the wire.
 */
package com.daldero.module.user.data

/** How the login state changed; value travels in LoginEventData.loginType. */
enum class LoginStatus(val value: Int) {
    PHONE_LOGIN(1),
    WECHAT_LOGIN(2),
    USER_LOGOUT(3),
    USER_LOGOFF(4),
}
