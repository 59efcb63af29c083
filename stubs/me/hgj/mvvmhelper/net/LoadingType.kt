// Stand-in for MvvmHelper's LoadingType (library not served): how a request shows that it is loading.
package me.hgj.mvvmhelper.net

object LoadingType {
    /** No loading shown. */
    const val LOADING_NULL = 0
    /** A loading dialog. */
    const val LOADING_DIALOG = 1
    /** A loading view in the layout. */
    const val LOADING_XML = 2
    /** The screen shows its own loading. */
    const val LOADING_CUSTOM = 3
}
