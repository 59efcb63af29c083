/*
 * Runs two separate network operations. downLoad saves a remote file and reports the outcome
 * through caller callbacks. On Android 10 and later it writes through a DownloadsStorage factory
 * and turns the returned Uri into a path. On older versions it writes into the app's external
 * cache directory. upLoadFileByUrl sends a URL to OfficeApi and posts the response on
 * uploadFileLiveData. ocrToExcelData is not assigned here, so reading it before another caller
 * sets it throws.
 */
package cn.ixmezo.office.ui.model

import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.api2.OfficeApi
import app.download.DownloadsStorage
import com.blankj.utilcode.util.UriUtils
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.data.response.OcrToExcelData
import cn.ixmezo.office.data.response.UpLoadFileData
import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.appContext
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.wrapper.entity.Progress
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

class ImgToExcelViewModel : BaseAppViewModel() {

    val uploadFileLiveData = UnPeekLiveData.Builder<UpLoadFileData>().create()

    lateinit var ocrToExcelData: OcrToExcelData

    fun downLoad(
        fileUrl: String,
        saveName: String,
        downLoadData: (Progress) -> Unit = {},
        downLoadSuccess: (String) -> Unit,
        downLoadError: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch {
            // The progress callback gets one all-zero Progress before the download starts. Neither
            // branch passes it any later progress.
            downLoadData(Progress(0, 0, 0))
            if (isAndroidQOrLater()) {
                // Android 10 及以上版本
                val factory = DownloadsStorage(appContext, saveName)
                // This branch does not suspend; the result arrives through the subscribe
                // callbacks, so the coroutine ends before the download does.
                RxHttp.get(fileUrl).asDownload(factory).subscribe(
                    { uri -> onDownloadSuccess(downLoadSuccess, uri) },
                    { e -> onDownloadError(downLoadError, e) }
                )
            } else {
                // Android 9 及以下版本，使用应用私有目录
                val localPath =
                    appContext.externalCacheDir!!.absolutePath + "/" + saveName
                // await suspends until the file is written. runCatching sends any failure to
                // downLoadError instead of letting it escape the coroutine.
                val download = RxHttp.get(fileUrl).toDownload(localPath) {}
                runCatching {
                    download.await()
                }.onSuccess { downLoadSuccess.invoke(it) }
                    .onFailure { downLoadError.invoke(it) }
            }

        }
    }

    // 检查设备是否是Android 10或更高版本
    private fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    // 处理下载成功的回调方法
    private fun onDownloadSuccess(downLoadSuccess: (String) -> Unit, uri: Uri) {
        // UriUtils.uri2File can return null; the success callback then receives an empty string
        // instead of a path.
        val filePath = UriUtils.uri2File(uri)?.absolutePath
        // 调用下载成功的回调函数
        downLoadSuccess.invoke(filePath ?: "")
    }

    // 处理下载错误的回调方法
    private fun onDownloadError(downLoadError: (Throwable) -> Unit, e: Throwable) {
        // 记录下载错误的日志
        LogUtils.e(e)
        // 调用下载错误的回调函数
        downLoadError.invoke(e)
    }

    fun upLoadFileByUrl(fileUrl: String) {
        rxHttpRequest {
            // postValue, not setValue, lets the response be published from whatever thread the
            // request finishes on.
            onRequest = {
                val data = OfficeApi.uploadFileByUrl(fileUrl).await()
                uploadFileLiveData.postValue(data)
            }
        }
    }

}
