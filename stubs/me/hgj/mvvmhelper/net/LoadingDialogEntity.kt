// Stand-in for MvvmHelper's LoadingDialogEntity (library not served): show or hide the loading of
// a request; cancelling the dialog cancels coroutineScope.
package me.hgj.mvvmhelper.net

import kotlinx.coroutines.CoroutineScope

data class LoadingDialogEntity(
    var loadingType: Int = LoadingType.LOADING_NULL,
    var loadingMessage: String = "",
    var isShow: Boolean = false,
    var requestCode: String = "",
    var coroutineScope: CoroutineScope? = null,
)
