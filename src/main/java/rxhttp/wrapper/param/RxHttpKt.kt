@file:OptIn(ExperimentalStdlibApi::class)

package rxhttp.wrapper.param

import callback.EncryptStreamCallback
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.internal.g
import rxhttp.internal.h
import ne.t
import parser.EncryptChatCallback
import rxhttp.parser.EncryptChatParser
import rxhttp.parser.EncryptPageParser
import rxhttp.parser.EncryptParser
import rxhttp.parser.EncryptStreamParser
import rxhttp.parser.ResponseParser
import rxhttp.a
import rxhttp.n
import rxhttp.wrapper.parse.e

/**
 * 同步阻塞请求
 */
@Throws(IOException::class)
inline fun <reified T : Any> d<*, *>.executeList(): List<T> {
    // Passing List<T> as the type argument keeps T in the Type handed to the parser.
    return executeClass<List<T>>()
}

/**
 * 同步阻塞请求
 */
@Throws(IOException::class)
inline fun <reified T> d<*, *>.executeClass(): T {
    // typeOf on a reified T keeps the full generic type, so List<String> reaches the parser as
    // List<String> rather than an erased List. This needs the file-level ExperimentalStdlibApi
    // opt-in.
    return p0(e<T>(typeOf<T>().javaType))
}

/**********************RxHttp异步Api**********************/

/**
 * 异步请求
 */
inline fun <reified T> rxhttp.wrapper.param.a.asList(): Observable<List<T>> {
    return asClass<List<T>>()
}
/**
 * 异步请求
 */
inline fun <reified K : Any, reified V : Any> rxhttp.wrapper.param.a.asMap(): Observable<Map<K, V>> {
    return asClass<Map<K, V>>()
}

/*
 * 异步请求
 */
inline fun <reified T : Any> rxhttp.wrapper.param.a.asClass() = A(e<T>(typeOf<T>().javaType))

/*
 * 异步请求
 */
inline fun <reified T> rxhttp.wrapper.param.a.asEncryptPageResponse() = A(EncryptPageParser<T>(typeOf<T>().javaType))

/*
 * 异步请求
 */
inline fun <reified T> rxhttp.wrapper.param.a.asEncryptResponse() = A(EncryptParser<T>(typeOf<T>().javaType))

/*
 * 异步请求
 */
inline fun <reified T> rxhttp.wrapper.param.a.asResponse() = A(ResponseParser<T>(typeOf<T>().javaType))

/**
 * 带进度上传，每次进度回调都会在 coroutine 中启动协程执行 progressCallback
 */
@Suppress("UNCHECKED_CAST")
@Deprecated("scheduled to be removed in RxHttp 3.0 release.", level = DeprecationLevel.ERROR)
fun <P : ne.a<P>, R : t<P, R>> t<P, R>.upload(coroutine: CoroutineScope, progressCallback: suspend (progress: g) -> Unit): R = apply {
    // Each progress event launches its own coroutine in the given scope, so callbacks may overlap
    // or finish out of order, and none start once the scope is cancelled.
    this.h.B0 { progress, currentSize, totalSize ->
        coroutine.launch {
            progressCallback(g(progress, currentSize, totalSize))
        }
    }
} as R

fun fe.b.toEncryptChatResponse(callback: EncryptChatCallback): ke.a<String> {
    return n(EncryptChatParser(callback))
}

fun fe.b.toFlowEncryptChatResponse(callback: EncryptChatCallback) = toEncryptChatResponse(callback).let { dResponse ->
    flow {
        // c() runs inside the flow block, so the request starts on collection rather than when
        // this function is called, and each collection calls c() again.
        emit(dResponse.c())
    }
}

/**
 * With the default capacity of 1 and DROP_OLDEST, a slow collector only sees the newest progress
 * value. Older ones are dropped rather than blocking the transfer.
 */
fun fe.a.toFlowEncryptChatResponse(
    callback: EncryptChatCallback,
    capacity: Int = 1,
    progress: suspend (g) -> Unit
) = toEncryptChatResponse(callback).let { dResponse ->
    channelFlow {
        // The listener is registered before c() runs the request, so progress during the transfer
        // is sent. trySend never suspends inside the callback.
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        // The result is sent last, so under DROP_OLDEST it is never dropped itself, only progress
        // values not yet read before it.
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.a(progress)

/**
 * This is the same pipeline as the overload above, minus the trailing .a(progress) step, so the
 * caller handles progress values in the flow.
 */
fun fe.a.toFlowEncryptChatResponseProgress(
    callback: EncryptChatCallback,
    capacity: Int = 1,
) = toEncryptChatResponse(callback).let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

/**
 * The reified T keeps the page element type through typeOf, as in executeClass.
 */
inline fun <reified T> fe.b.toEncryptPageResponse(): ke.a<ApiEncryptPageResponse<T>> {
    return n(EncryptPageParser<T>(typeOf<T>().javaType))
}

inline fun <reified T> fe.b.toFlowEncryptPageResponse() = toEncryptPageResponse<T>().let { dResponse ->
    flow {
        emit(dResponse.c())
    }
}

inline fun <reified T> fe.a.toFlowEncryptPageResponse(
    capacity: Int = 1,
    noinline progress: suspend (g) -> Unit
) = toEncryptPageResponse<T>().let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.a(progress)

inline fun <reified T> fe.a.toFlowEncryptPageResponseProgress(
    capacity: Int = 1
) = toEncryptPageResponse<T>().let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

inline fun <reified T> fe.b.toEncryptResponse(): ke.a<T> {
    return n(EncryptParser<T>(typeOf<T>().javaType))
}

inline fun <reified T> fe.b.toFlowEncryptResponse() = toEncryptResponse<T>().let { dResponse ->
    flow {
        emit(dResponse.c())
    }
}

inline fun <reified T> fe.a.toFlowEncryptResponse(
    capacity: Int = 1,
    noinline progress: suspend (g) -> Unit
) = toEncryptResponse<T>().let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.a(progress)

inline fun <reified T> fe.a.toFlowEncryptResponseProgress(
    capacity: Int = 1
) = toEncryptResponse<T>().let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

fun fe.b.toEncryptSteamResponse(callback: EncryptStreamCallback): ke.a<String> {
    return n(EncryptStreamParser(callback))
}

fun fe.b.toFlowEncryptSteamResponse(callback: EncryptStreamCallback) = toEncryptSteamResponse(callback).let { dResponse ->
    flow {
        emit(dResponse.c())
    }
}

fun fe.a.toFlowEncryptSteamResponse(
    callback: EncryptStreamCallback,
    capacity: Int = 1,
    progress: suspend (g) -> Unit
) = toEncryptSteamResponse(callback).let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.a(progress)

fun fe.a.toFlowEncryptSteamResponseProgress(
    callback: EncryptStreamCallback,
    capacity: Int = 1
) = toEncryptSteamResponse(callback).let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

inline fun <reified T> fe.b.toResponse(): ke.a<T> {
    return n(ResponseParser<T>(typeOf<T>().javaType))
}

inline fun <reified T> fe.b.toFlowResponse() = toResponse<T>().let { dResponse ->
    flow {
        emit(dResponse.c())
    }
}

inline fun <reified T> fe.a.toFlowResponse(
    capacity: Int = 1,
    noinline progress: suspend (g) -> Unit
) = toResponse<T>().let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.a(progress)

inline fun <reified T> fe.a.toFlowResponseProgress(
    capacity: Int = 1
) = toResponse<T>().let { dResponse ->
    channelFlow {
        c().B0 { progress, currentSize, totalSize ->
            trySend(h(progress, currentSize, totalSize))
        }
        trySend(h(dResponse.c()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}
