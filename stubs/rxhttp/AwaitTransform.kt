// Stands in for RxHttp's Await operators (package rxhttp): retry, repeat, timeout, async, and the
// progress step of a progress flow.
package rxhttp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT

/** On failure, runs again up to times more, period ms apart, while test accepts the error. */
fun <T> Await<T>.retry(
    times: Long = Long.MAX_VALUE,
    period: Long = 0,
    test: suspend (Throwable) -> Boolean = { true }
): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            try {
                return this@retry.await()
            } catch (e: Throwable) {
                if (e is CancellationException || left-- <= 0 || !test(e)) throw e
                delay(period)
            }
        }
    }
}

/** Runs up to times in all, period ms apart, until stop accepts a result; gives the last one. */
fun <T> Await<T>.repeat(
    times: Long = Long.MAX_VALUE,
    period: Long = 0,
    stop: suspend (T) -> Boolean = { false }
): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            val result = this@repeat.await()
            if (--left <= 0 || stop(result)) return result
            delay(period)
        }
    }
}

fun <T> Await<T>.timeout(timeMillis: Long): Await<T> = object : Await<T> {
    override suspend fun await(): T = withTimeout(timeMillis) { this@timeout.await() }
}

fun <T> Await<T>.async(
    scope: CoroutineScope,
    context: CoroutineContext = SupervisorJob(),
    start: CoroutineStart = CoroutineStart.DEFAULT
): Deferred<T> = scope.async(context, start) { await() }

/** Hands the progress steps to progress and lets only the result through. */
fun <T> Flow<ProgressT<T>>.onEachProgress(progress: suspend (Progress) -> Unit): Flow<T> = flow {
    collect {
        val result = it.result
        if (result == null) progress(it) else emit(result)
    }
}
