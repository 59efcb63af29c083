package com.daldero.library.net.entity.base

/**
 * One page of a list: the items in encryptData and where the page stands in pageInfo.
 */
data class ApiEncryptPageResponse<T>(
    val code: Int,
    val message: String?,
    val encryptData: List<T>,
    val pageInfo: PageInfo
) {
    /** The first page replaces a list; later pages add to it. */
    val isRefresh: Boolean get() = pageInfo.page <= 1

    val isEmpty: Boolean get() = encryptData.isEmpty()

    fun hasMore(): Boolean = pageInfo.page < pageInfo.totalPage
}
