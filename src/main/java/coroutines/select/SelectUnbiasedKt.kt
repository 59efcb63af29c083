/*
 * Suspends until one clause of a select built on an unbiased scope is chosen; any exception from
 * the builder is handed to the scope before its result is read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.select

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.UnbiasedSelectBuilderImpl

public suspend inline fun <R> selectUnbiased(crossinline builder: SelectBuilder<R>.() -> Unit): R = suspendCoroutineUninterceptedOrReturn { uCont ->
    val scope = UnbiasedSelectBuilderImpl<R>(uCont)
    try {
        builder(scope)
    } catch (e: Throwable) {
        scope.handleBuilderException(e)
    }
    scope.initSelectResult()
}
