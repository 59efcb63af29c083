package com.daldero.library.net.entity.base

/**
 * Where a page stands: page counts from 1, total counts items, totalPage counts pages.
 */
data class PageInfo(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)
