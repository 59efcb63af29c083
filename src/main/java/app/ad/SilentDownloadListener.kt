/*
 * Implements every app download callback as an empty method, so download progress, pause, failure,
 * finish and install events for the ad are received and discarded.
 */
package app.ad

import com.bytedance.sdk.openadsdk.TTAppDownloadListener

/**
 * 静默下载监听（空实现）。
 */
class SilentDownloadListener : TTAppDownloadListener {
    override fun onIdle() {}
    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
    override fun onInstalled(fileName: String?, appName: String?) {}
    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {}
}
