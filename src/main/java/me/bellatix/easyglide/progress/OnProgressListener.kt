package me.bellatix.easyglide.progress

/** The load-progress callback ImageLoadOptions holds (missing from the first commit). */
fun interface OnProgressListener {
    fun onProgress(isComplete: Boolean, percentage: Int, bytesRead: Long, totalBytes: Long)
}
