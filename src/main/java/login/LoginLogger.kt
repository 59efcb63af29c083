/*
 * Writes login messages as debug logs under the lib-login tag.
 */
package login

import com.blankj.utilcode.util.LogUtils

/** The login library's log. */
object LoginLogger {
    fun log(message: String) {
        LogUtils.dTag("lib-login", message)
    }
}
