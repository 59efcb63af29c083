// Stand-in for MvvmHelper's BasePage (library not served): one page of a paged list, as
// loadListSuccess reads it.
package me.hgj.mvvmhelper.entity

interface BasePage<T> {
    /** The rows of this page. */
    fun getPageData(): List<T>

    /** This is the first page, replacing the list. */
    fun isRefresh(): Boolean

    /** Further pages follow. */
    fun hasMore(): Boolean
}
