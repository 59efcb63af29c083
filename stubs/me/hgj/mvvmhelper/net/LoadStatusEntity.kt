// Stand-in for MvvmHelper's LoadStatusEntity (library not served): a failed request, as the
// screens' onRequestError receives it.
package me.hgj.mvvmhelper.net

data class LoadStatusEntity(
    var requestCode: String,
    var throwable: Throwable,
    var errorCode: Int,
    var errorMessage: String,
    var isRefresh: Boolean = false,
    var loadingType: Int = LoadingType.LOADING_NULL,
)
