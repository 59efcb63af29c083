// Stand-in for MvvmHelper's BaseViewModel (library not served): carries the loading and error
// events that rxHttpRequest posts and the base screens observe.
package me.hgj.mvvmhelper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.net.LoadingDialogEntity

open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        /** Show (isShow) or hide the loading of a request. */
        val loading = MutableLiveData<LoadingDialogEntity>()
        val showEmpty = MutableLiveData<LoadStatusEntity>()
        /** A request failed. */
        val showError = MutableLiveData<LoadStatusEntity>()
        val showSuccess = MutableLiveData<Boolean>()
    }
}
