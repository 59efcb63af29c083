// Stand-in for MvvmHelper's list paging helpers (library not served), on SmartRefreshLayout and
// BRVAH 3.
package me.hgj.mvvmhelper.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.mvvmhelper.entity.BasePage

fun SmartRefreshLayout.refresh(refreshAction: () -> Unit = {}): SmartRefreshLayout {
    setOnRefreshListener { refreshAction() }
    return this
}

fun SmartRefreshLayout.loadMore(loadMoreAction: () -> Unit = {}): SmartRefreshLayout {
    setOnLoadMoreListener { loadMoreAction() }
    return this
}

/** Shows a loaded page: the first page replaces the rows, a later one appends; ends the pull. */
fun <T> BaseQuickAdapter<T, *>.loadListSuccess(page: BasePage<T>, smartRefreshLayout: SmartRefreshLayout) {
    if (page.isRefresh()) {
        setList(page.getPageData())
        smartRefreshLayout.finishRefresh()
    } else {
        addData(page.getPageData())
        smartRefreshLayout.finishLoadMore()
    }
    smartRefreshLayout.setNoMoreData(!page.hasMore())
}
