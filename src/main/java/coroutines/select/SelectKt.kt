@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.select

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.toDelayMillis

/**
 * Published so inline callers can compare against these markers.
 */
@PublishedApi
internal val notSelected: Any = Symbol("NOT_SELECTED")

@PublishedApi
internal val alreadySelected: Any = Symbol("ALREADY_SELECTED")

private val undecided: Any = Symbol("UNDECIDED")

private val resumed: Any = Symbol("RESUMED")

private val sequenceNumber = SequenceNumber()

/**
 * Registers a timeout clause given as a [Duration], converted to milliseconds.
 */
@ExperimentalCoroutinesApi
public fun <R> SelectBuilder<R>.onTimeout(timeout: Duration, block: suspend () -> R) {
    onTimeout(timeout.toDelayMillis(), block)
}

/**
 * Runs [builder] on a new select scope and suspends until one of its clauses is selected.
 */
public suspend inline fun <R> select(crossinline builder: SelectBuilder<R>.() -> Unit): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val scope = SelectBuilderImpl(uCont)
        // A failure while registering clauses is handed to the scope rather than thrown out of the
        // lambda.
        try {
            builder(scope)
        } catch (e: Throwable) {
            scope.handleBuilderException(e)
        }
        // Returns either an immediate result or the suspension marker, as
        // suspendCoroutineUninterceptedOrReturn requires.
        scope.getResult()
    }
