/*
 * Extension functions on RxHttp request builders that build a response parser and return the
 * result as a blocking call, an RxJava Observable, a suspending Await or a Kotlin Flow. Typed
 * helpers build their parser from typeOf<T>().javaType, so generic arguments such as List<String>
 * reach the parser intact. The Flow helpers wrap an Await. Plain ones emit one awaited result.
 * BodyParamFactory ones register an upload progress listener on param and then send the final
 * result through the same channel as a ProgressT. Those channels hold `capacity` items and drop
 * the oldest, so a slow collector skips stale progress instead of blocking the upload.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package rxhttp.wrapper.param

import rxhttp.parser.EncryptStreamCallback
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
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.coroutines.Await
import rxhttp.parser.EncryptChatCallback
import rxhttp.parser.EncryptChatParser
import rxhttp.parser.EncryptPageParser
import rxhttp.parser.EncryptParser
import rxhttp.parser.EncryptStreamParser
import rxhttp.parser.ResponseParser
import rxhttp.onEachProgress
import rxhttp.toParser
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.SimpleParser

/**
 * 同步阻塞请求
 */
@Throws(IOException::class)
inline fun <reified T : Any> RxHttp<*, *>.executeList(): List<T> {
    // Delegates with List<T> as the whole type, so for T = String the parser receives List<String>
    // rather than a raw List.
    return executeClass<List<T>>()
}

/**
 * 同步阻塞请求
 */
@Throws(IOException::class)
inline fun <reified T> RxHttp<*, *>.executeClass(): T {
    // typeOf works only because T is reified at the inline call site. javaType keeps nested type
    // arguments, which SimpleParser then uses to parse the body. Any IOException from execute
    // propagates to the caller.
    return execute(SimpleParser<T>(typeOf<T>().javaType))
}

/**********************RxHttp异步Api**********************/

/**
 * 异步请求
 */
inline fun <reified T> BaseRxHttp.asList(): Observable<List<T>> {
    // Reuses asClass with the full List<T> type; nothing runs until the Observable is subscribed.
    return asClass<List<T>>()
}
/**
 * 异步请求
 */
inline fun <reified K : Any, reified V : Any> BaseRxHttp.asMap(): Observable<Map<K, V>> {
    // K and V are bounded by Any, so the resulting Map type carries non-null key and value types.
    return asClass<Map<K, V>>()
}

/*
 * 异步请求
 */
inline fun <reified T : Any> BaseRxHttp.asClass() = asParser(SimpleParser<T>(typeOf<T>().javaType))

/*
 * 异步请求
 */
inline fun <reified T> BaseRxHttp.asEncryptPageResponse() = asParser(EncryptPageParser<T>(typeOf<T>().javaType))

/*
 * 异步请求
 */
inline fun <reified T> BaseRxHttp.asEncryptResponse() = asParser(EncryptParser<T>(typeOf<T>().javaType))

/*
 * 异步请求
 */
inline fun <reified T> BaseRxHttp.asResponse() = asParser(ResponseParser<T>(typeOf<T>().javaType))

/**
 * 带进度上传，每次进度回调都会在 coroutine 中启动协程执行 progressCallback
 */
@Suppress("UNCHECKED_CAST")
@Deprecated("scheduled to be removed in RxHttp 3.0 release.", level = DeprecationLevel.ERROR)
fun <P : AbstractBodyParam<P>, R : RxHttpAbstractBodyParam<P, R>> RxHttpAbstractBodyParam<P, R>.upload(coroutine: CoroutineScope, progressCallback: suspend (progress: Progress) -> Unit): R = apply {
    // Replaces any progress callback already set on param. Each update launches a separate
    // coroutine in the given scope, so on a multi-threaded dispatcher the callbacks can overlap or
    // finish out of order. The DeprecationLevel.ERROR level stops new callers from compiling.
    this.param.setProgressCallback { progress, currentSize, totalSize ->
        coroutine.launch {
            progressCallback(Progress(progress, currentSize, totalSize))
        }
    }
} as R

/**
 * Only wraps the callback in a parser; the request is sent when await() is called on the returned
 * Await.
 */
fun CallFactory.toEncryptChatResponse(callback: EncryptChatCallback): Await<String> {
    return toParser(EncryptChatParser(callback))
}

/**
 * The Await is created once, when this function is called, and the flow block captures it.
 */
fun CallFactory.toFlowEncryptChatResponse(callback: EncryptChatCallback) = toEncryptChatResponse(callback).let { dResponse ->
    flow {
        // await() runs inside the flow block, so the request starts on collection rather than when
        // this function is called, and each collection calls await() again.
        emit(dResponse.await())
    }
}

/**
 * Not inline, so progress needs no noinline here; it is handed to onEachProgress on the finished
 * flow.
 */
fun BodyParamFactory.toFlowEncryptChatResponse(
    callback: EncryptChatCallback,
    capacity: Int = 1,
    progress: suspend (Progress) -> Unit
) = toEncryptChatResponse(callback).let { dResponse ->
    channelFlow {
        // The listener is registered before await() runs the request, so progress during the transfer
        // is sent. trySend never suspends inside the callback.
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        // The result is the last element sent. DROP_OLDEST only ever evicts elements sent earlier,
        // so the result survives. Example: with capacity 1 and a busy collector, updates at 30%,
        // 60% and 90% leave only 90% waiting, then the result replaces it.
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.onEachProgress(progress)

/**
 * This is the same pipeline as the overload above, minus the trailing .onEachProgress(progress) step, so the
 * caller handles progress values in the flow.
 */
fun BodyParamFactory.toFlowEncryptChatResponseProgress(
    callback: EncryptChatCallback,
    capacity: Int = 1,
) = toEncryptChatResponse(callback).let { dResponse ->
    channelFlow {
        // Same listener-then-await order as the overload above. The caller receives the ProgressT
        // items directly.
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        // Because the fused buffer drops the oldest element when full, this trySend does not fail
        // for lack of space, so its result goes unchecked.
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

/**
 * The parser gets only T's type, while the Await is typed as ApiEncryptPageResponse<T>.
 */
inline fun <reified T> CallFactory.toEncryptPageResponse(): Await<ApiEncryptPageResponse<T>> {
    return toParser(EncryptPageParser<T>(typeOf<T>().javaType))
}

inline fun <reified T> CallFactory.toFlowEncryptPageResponse() = toEncryptPageResponse<T>().let { dResponse ->
    flow {
        emit(dResponse.await())
    }
}

/**
 * progress must be noinline because this inline function passes it on as a value to onEachProgress
 * instead of calling it.
 */
inline fun <reified T> BodyParamFactory.toFlowEncryptPageResponse(
    capacity: Int = 1,
    noinline progress: suspend (Progress) -> Unit
) = toEncryptPageResponse<T>().let { dResponse ->
    channelFlow {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.onEachProgress(progress)

/**
 * Same pipeline as the previous overload, without onEachProgress.
 */
inline fun <reified T> BodyParamFactory.toFlowEncryptPageResponseProgress(
    capacity: Int = 1
) = toEncryptPageResponse<T>().let { dResponse ->
    channelFlow {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

/**
 * Reified T supplies the element type that EncryptParser parses into.
 */
inline fun <reified T> CallFactory.toEncryptResponse(): Await<T> {
    return toParser(EncryptParser<T>(typeOf<T>().javaType))
}

/**
 * One element per collection: the awaited value, or the exception thrown by await().
 */
inline fun <reified T> CallFactory.toFlowEncryptResponse() = toEncryptResponse<T>().let { dResponse ->
    flow {
        emit(dResponse.await())
    }
}

/**
 * Registers the listener before awaiting, as in the chat and page variants. capacity sets how many
 * pending ProgressT items are kept.
 */
inline fun <reified T> BodyParamFactory.toFlowEncryptResponse(
    capacity: Int = 1,
    noinline progress: suspend (Progress) -> Unit
) = toEncryptResponse<T>().let { dResponse ->
    channelFlow {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.onEachProgress(progress)

inline fun <reified T> BodyParamFactory.toFlowEncryptResponseProgress(
    capacity: Int = 1
) = toEncryptResponse<T>().let { dResponse ->
    channelFlow {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

/**
 * Like toEncryptChatResponse, but with EncryptStreamParser; the result type is String whatever the
 * callback does.
 */
fun CallFactory.toEncryptSteamResponse(callback: EncryptStreamCallback): Await<String> {
    return toParser(EncryptStreamParser(callback))
}

fun CallFactory.toFlowEncryptSteamResponse(callback: EncryptStreamCallback) = toEncryptSteamResponse(callback).let { dResponse ->
    flow {
        emit(dResponse.await())
    }
}

/**
 * Mirrors the chat variant: progress updates and the final String share one buffered channel.
 */
fun BodyParamFactory.toFlowEncryptSteamResponse(
    callback: EncryptStreamCallback,
    capacity: Int = 1,
    progress: suspend (Progress) -> Unit
) = toEncryptSteamResponse(callback).let { dResponse ->
    channelFlow {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.onEachProgress(progress)

/**
 * Returns the raw ProgressT flow; the caller separates progress from the final result.
 */
fun BodyParamFactory.toFlowEncryptSteamResponseProgress(
    callback: EncryptStreamCallback,
    capacity: Int = 1
) = toEncryptSteamResponse(callback).let { dResponse ->
    channelFlow {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

/**
 * ResponseParser receives T's reflected type; the Await yields T.
 */
inline fun <reified T> CallFactory.toResponse(): Await<T> {
    return toParser(ResponseParser<T>(typeOf<T>().javaType))
}

inline fun <reified T> CallFactory.toFlowResponse() = toResponse<T>().let { dResponse ->
    flow {
        emit(dResponse.await())
    }
}

/**
 * The channel starts only when collected, and each collection sets the progress callback on param
 * again.
 */
inline fun <reified T> BodyParamFactory.toFlowResponse(
    capacity: Int = 1,
    noinline progress: suspend (Progress) -> Unit
) = toResponse<T>().let { dResponse ->
    channelFlow {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}.onEachProgress(progress)

/**
 * Same as toFlowResponse, minus onEachProgress; capacity defaults to 1, keeping only the newest
 * pending item.
 */
inline fun <reified T> BodyParamFactory.toFlowResponseProgress(
    capacity: Int = 1
) = toResponse<T>().let { dResponse ->
    channelFlow {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT(progress, currentSize, totalSize))
        }
        trySend(ProgressT(dResponse.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}
