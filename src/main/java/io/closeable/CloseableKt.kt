@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.closeable

import kotlin.internal.InlineOnly

/**
 * Calls the specified function [block] with `this` value as its argument and then closes this instance
 * regardless of whether an exception is thrown or not.
 */
@SinceKotlin("1.2")
@InlineOnly
public inline fun <T: AutoCloseable?, R> T.useResource(block: (T) -> R): R {
    // Keeping the block's exception lets closeFinally attach a close failure to it instead of
    // replacing it.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        // Runs on normal return too; a close failure then propagates as the only exception.
        closeFinally(exception)
    }
}

/**
 * Closes this instance; if [cause] is not null, a failure while closing is added to it as suppressed.
 */
@PublishedApi
@SinceKotlin("1.2")
internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    // A null receiver is skipped, so nullable resources need no check by the caller.
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The block's exception stays primary; the close failure is only recorded as
            // suppressed.
            cause.addSuppressed(closeException)
        }
}
