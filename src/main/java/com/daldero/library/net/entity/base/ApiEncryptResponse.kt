package com.daldero.library.net.entity.base

/**
 * The reply of every encrypted request: code 0 is success, any other code comes with message.
 */
data class ApiEncryptResponse<T>(
    val code: Int,
    val message: String?,
    val encryptData: T?
)
