/*
 * Holds one process-wide, lazily created set of UnPeekLiveData string channels for login values,
 * such as the OAID UmManagerHolder posts when no callback is given.
 */
package com.daldero.library.login

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlin.LazyThreadSafetyMode

class LoginLiveData private constructor() {
    companion object {
        val instance: LoginLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginLiveData()
        }
    }

    // 未设置回调时接收OAID
    val oaidLiveData = UnPeekLiveData<String>()

    val wxAuthCodeLiveData = UnPeekLiveData<String>()

    val tertiaryLiveData = UnPeekLiveData<String>()

}
