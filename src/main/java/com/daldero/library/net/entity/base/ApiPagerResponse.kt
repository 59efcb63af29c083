/*
 * Page 0 also counts as a refresh, because the check is page <= 1.
 */
package com.daldero.library.net.entity.base

/**
 * One page of a plain list, as ApiResponse.data.
 */
data class ApiPagerResponse<T>(
    val list: List<T>,
    val pageInfo: PageInfo
) {
    val isRefresh: Boolean get() = pageInfo.page <= 1

    val isEmpty: Boolean get() = list.isEmpty()
}
