// Stand-in for MvvmHelper's request helpers (library not served): rxHttpRequest and
// rxHttpRequestCallBack run a request in the ViewModel's scope, show and hide its loading, and
// turn a failure into a LoadStatusEntity for the screen's onRequestError.
package me.hgj.mvvmhelper.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.net.LoadingDialogEntity
import me.hgj.mvvmhelper.net.LoadingType
import rxhttp.wrapper.exception.ParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HttpRequestDsl {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    var loadingType = LoadingType.LOADING_NULL
    var loadingMessage: String = "请求网络中..."
    var requestCode: String = ""
    var isRefresh = false
}

class HttpRequestCallBackDsl<T> {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    var loadingType = LoadingType.LOADING_NULL
    var loadingMessage: String = "请求网络中..."
    var requestCode: String = ""
    /** What rxHttpRequestCallBack returns; onRequest sets the result on it. */
    var callBackLiveData: MutableLiveData<T>? = null
}

/** The error code a failure carries; -1 when it names none. */
val Throwable.code: Int
    get() = (this as? ParseException)?.errorCode?.toIntOrNull() ?: -1

/** The message a failure shows. */
val Throwable.msg: String
    get() = when (this) {
        is UnknownHostException, is ConnectException -> "网络连接失败，请检查网络"
        is SocketTimeoutException -> "网络连接超时"
        else -> message ?: toString()
    }

fun BaseViewModel.rxHttpRequest(requestDslClass: HttpRequestDsl.() -> Unit): Job {
    val dsl = HttpRequestDsl().apply(requestDslClass)
    return launchRequest(dsl.loadingType, dsl.loadingMessage, dsl.requestCode, dsl.isRefresh, dsl.onRequest)
}

fun <T> BaseViewModel.rxHttpRequestCallBack(requestDslClass: HttpRequestCallBackDsl<T>.() -> Unit): MutableLiveData<T> {
    val liveData = MutableLiveData<T>()
    val dsl = HttpRequestCallBackDsl<T>().apply { callBackLiveData = liveData }.apply(requestDslClass)
    launchRequest(dsl.loadingType, dsl.loadingMessage, dsl.requestCode, false, dsl.onRequest)
    return liveData
}

private fun BaseViewModel.launchRequest(
    loadingType: Int,
    loadingMessage: String,
    requestCode: String,
    isRefresh: Boolean,
    onRequest: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launch {
    val loading = LoadingDialogEntity(loadingType, loadingMessage, true, requestCode, this)
    if (loadingType != LoadingType.LOADING_NULL) loadingChange.loading.value = loading
    try {
        onRequest()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        loadingChange.showError.value = LoadStatusEntity(requestCode, e, e.code, e.msg, isRefresh, loadingType)
    } finally {
        if (loadingType != LoadingType.LOADING_NULL) loadingChange.loading.value = loading.copy(isShow = false)
    }
}
