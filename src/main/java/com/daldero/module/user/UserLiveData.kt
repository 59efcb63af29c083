/*
 * Holds a single shared instance, created lazily on first access under a lock.
 */
package com.daldero.module.user

import kotlin.LazyThreadSafetyMode

class UserLiveData private constructor(){
    companion object {
        val instance : UserLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserLiveData() }
    }
}
