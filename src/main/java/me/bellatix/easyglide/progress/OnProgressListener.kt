/*
 * A single-method callback, so Kotlin callers can pass a lambda for load progress.
 */
package me.bellatix.easyglide.progress

/** The load-progress callback ImageLoadOptions holds. */
fun interface OnProgressListener {
    fun onProgress(isComplete: Boolean, percentage: Int, bytesRead: Long, totalBytes: Long)
}
