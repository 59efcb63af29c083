/*
 * Holds the state and requests behind a web office editor screen: it builds the editor page URL,
 * asks the server to force-save or share a document, and downloads files to local storage.
 * setTypeAndId must run first, because url and createTitle both read the type and id it stores.
 * The save and share calls report back through one-shot live data. Download results go to
 * caller-supplied callbacks instead.
 */
package cn.ixmezo.office.ui.model

import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.api2.OfficeApi
import app.download.DownloadsStorage
import com.blankj.utilcode.util.UriUtils
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.DownloadUrlData
import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.launch
import rxhttp.wrapper.entity.Progress
import me.hgj.mvvmhelper.base.appContext
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.timeout
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

class WebPreviewViewModel : BaseAppViewModel() {
    /**
     * Both fields are lateinit, so reading url or createTitle before setTypeAndId throws.
     */
    private lateinit var type: String
    private lateinit var typeId: String
    
    /**
     * Carries the type argument given to forceSave. It is posted only after the save request
     * returns without error.
     */
    val saveResult = UnPeekLiveData.Builder<Int>().create()


    val downloadUrlData = UnPeekLiveData.Builder<DownloadUrlData>().create()

    fun setTypeAndId(type: String, id: String){
        this.type = type
        typeId = id
    }

    /**
     * Rebuilt on every read, so it always uses the current sessionid and baseUrl.
     */
    val url : String
        get() = buildEditorUrl(type, typeId)

    val createTitle : String
        get() {
            return when(type){
                "docx" -> "创建Word"
                "xlsx" -> "创建Excel"
                "pptx" -> "创建PPT"
                "open" -> ""
                else -> ""
            }
        }

    /**
     * @param type 类型
     * @param id 文档id
     * @return 构建编辑器的url
     */
    private fun buildEditorUrl(type: String, id: String): String {
        // For example, type "xlsx" yields "create.html?fileExt=xlsx&sessionid=…", and "open"
        // yields "edit.html?fileId=<id>&sessionid=…". Any other type leaves only the base URL.
        val fragment = when(type) {
            "docx","xlsx","pptx" -> {
                "create.html?fileExt=${type}&sessionid=${DataRepository.sessionid}"
            }
            "open" -> {
                "edit.html?fileId=${id}&sessionid=${DataRepository.sessionid}"
            }
            else -> ""
        }
        return "${DataRepository.baseUrl}${fragment}"
    }

    fun forceSave(fileKey: String, type: Int = 1) {
        rxHttpRequest {
            loadingType = 1
            loadingMessage = "保存中..."
            // Double quotes are stripped from the key before sending.
            onRequest = {
                OfficeApi.forceSave(fileKey.replace("\"", "")).await()
                saveResult.postValue(type)
            }
        }
    }


    /** 分享地址 */
    fun fetchDownloadUrl(fileId: String, timeMillis: Long) {
        rxHttpRequest {
            loadingType = 1
            loadingMessage = "分享中..."
            // timeMillis bounds how long this request may take before it fails.
            onRequest = {
                val result = OfficeApi.getDownloadUrl(fileId.replace("\"","")).timeout(timeMillis).await()
                downloadUrlData.postValue(result)
            }
        }
    }

    /**
     * 下载文件
     * @param fileUrl 文件url
     * @param saveName 保存的文件名
     * @param downLoadData 下载数据
     * @param downLoadSuccess 下载成功 返回文件路径
     * @param downLoadError 下载失败
     */
    fun downLoad(
        fileUrl: String,
        saveName: String,
        downLoadData: (Progress) -> Unit = {},
        downLoadSuccess: (String) -> Unit,
        downLoadError: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch {
            // On Android Q and later, the file goes to shared Downloads through DownloadsStorage,
            // and the returned Uri is turned into a path. Earlier versions write into the app's
            // external cache directory.
            if (isAndroidQOrLater()) {
                // 需要系统适应系统特性
                val call =
                    RxHttp.get(fileUrl).asDownload(
                        DownloadsStorage(
                            appContext,
                            saveName
                        )
                    )
                // The error callback logs the failure before handing it to downLoadError.
                call.subscribe(
                    { uri: Uri ->
                        onUriResolved(downLoadSuccess, uri)
                    },
                    { e: Throwable -> onDownloadError(downLoadError, e) })
            } else {
                // For example, saveName "a.docx" gives "<externalCacheDir>/a.docx".
                val path = "${appContext.externalCacheDir!!.absolutePath}/$saveName"
                val download = RxHttp.get(fileUrl).toDownload(path) { }
                // runCatching passes any failure of await to downLoadError rather than letting it
                // escape the coroutine.
                runCatching {
                    download.await()
                }.onSuccess { downLoadSuccess(it) }.onFailure { downLoadError(it) }
            }
        }
    }

    private fun onUriResolved(downLoadSuccess: (String) -> Unit, uri: Uri) {
        // If the Uri cannot be mapped to a file, success is still reported, with an empty path.
        val path = UriUtils.uri2File(uri)?.path ?: ""
        downLoadSuccess(path)
    }

    private fun onDownloadError(downLoadError: (Throwable) -> Unit, error: Throwable) {
        LogUtils.e(error)
        downLoadError(error)
    }

    private fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

}
