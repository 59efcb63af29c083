/*
 * Represents a download as one of four states: idle, progress in bytes, success with a file path,
 * or error with a message. The companion factories return the base type, so callers never name the
 * subclasses.
 */
package app.progress

sealed class DownloadState {

    companion object {
        fun idle(): DownloadState = Idle
        fun downloading(soFarBytes: Int, totalBytes: Int): DownloadState =
            Progress(soFarBytes, totalBytes)

        fun success(filePath: String): DownloadState = Success(filePath)
        fun failure(errorMsg: String): DownloadState = Error(errorMsg)
    }

    object Idle : DownloadState()
    data class Progress(val soFarBytes: Int, val totalBytes: Int) : DownloadState()
    data class Success(val filePath: String) : DownloadState()
    data class Error(val errorMsg: String) : DownloadState()
}
