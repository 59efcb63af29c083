/*
 * Serves as BasePage for list loading: the items, whether to replace the list and whether to ask
 * for more all come from encryptData and pageInfo.
 */
package com.daldero.library.net.entity.base

import me.hgj.mvvmhelper.entity.BasePage

/**
 * One page of a list: the items in encryptData and where the page stands in pageInfo.
 */
data class ApiEncryptPageResponse<T>(
    val code: Int,
    val message: String?,
    val encryptData: List<T>,
    val pageInfo: PageInfo
): BasePage<T> {
    override fun getPageData(): List<T> = encryptData

    /** The first page replaces a list; later pages add to it. */
    override fun isRefresh(): Boolean = pageInfo.page <= 1

    val isEmpty: Boolean get() = encryptData.isEmpty()

    /**
     * Page 2 of totalPage 3 has more; page 3 does not, and neither does page 1 with totalPage 0.
     */
    override fun hasMore(): Boolean = pageInfo.page < pageInfo.totalPage
}
