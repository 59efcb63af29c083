package com.daldero.library.net.entity.base

/**
 * The reply of a plain request: code 0 is success, and the result is in data.
 */
data class ApiResponse<T>(
    val code: Int,
    val message: String?,
    val data: T?
)
