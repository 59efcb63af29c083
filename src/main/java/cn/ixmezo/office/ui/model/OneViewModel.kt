/*
 * Loads categories, banners and a paged user file list through OfficeApi into UnPeekLiveData
 * fields, and runs upload, format conversion, rename, delete and download requests. Each network
 * method wraps awaited OfficeApi calls in an rxHttpRequest block, and results go out through these
 * LiveData fields or through shared AppEvents and LiveEventBus channels. pageNum is shared paging
 * state: each list fetch sends the current page and then advances it, so a refresh or loadCategory
 * starts the sequence. Conversions submit a job, then poll by its token until a file URL or image
 * list appears.
 */
package cn.ixmezo.office.ui.model

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.api2.OfficeApi
import com.jeremyliao.liveeventbus.LiveEventBus as LiveBus
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.data.response.AdListData
import cn.ixmezo.office.data.response.CategoryData
import cn.ixmezo.office.data.response.FileListData
import cn.ixmezo.office.data.response.FileTransforData
import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.zp.z_file.util.ZFileHelp
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import app.download.DownloadsStorage
import com.blankj.utilcode.util.UriUtils
import event.AppEvents
import kotlinx.coroutines.launch
import rxhttp.wrapper.entity.Progress
import me.hgj.mvvmhelper.base.appContext
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.repeat
import rxhttp.retry
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp
import com.blankj.utilcode.util.FileUtils

class OneViewModel : BaseAppViewModel() {

    /**
     * Each fetch replaces the value with the newest page rather than adding to it.
     */
    val fileListLiveData = UnPeekLiveData<ApiEncryptPageResponse<FileListData>>()
    val categoryListLiveData = UnPeekLiveData<List<CategoryData>>()
    val adListLiveData = UnPeekLiveData<List<AdListData>>()
    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a list call
     * returns, so a refresh sends page 1 and leaves 2 for the next load.
     */
    private var pageNum = 1
    /**
     * Stays 0 until loadCategory adopts the first category's id; loadUserFile falls back to it
     * when no categoryId is passed.
     */
    var categoryId = 0
    var theOrder = 1

    fun loadCategory() {
        rxHttpRequest {
            // Categories are fetched first so that their first id picks the files to load; an
            // empty category list keeps the previous categoryId. The file call sends no theOrder
            // and advances pageNum.
            onRequest = {
                val response = OfficeApi.getCategoryList().await()
                categoryListLiveData.postValue(response)
                categoryId = response.firstOrNull()?.categoryId ?: categoryId
                val fileList = OfficeApi.getUserFileList(pageNum, categoryId).await()
                pageNum++
                fileListLiveData.postValue(fileList)

            }
            requestCode = "api/office/getCategoryList"
        }
    }

    /**
     * Passing categoryId or theOrder affects only this call; the fields of the same names are left
     * unchanged.
     */
    fun loadUserFile(isRefresh: Boolean, categoryId: Int = this.categoryId, theOrder: Int = this.theOrder) {
        if (isRefresh) {
            pageNum = 1
        }
        rxHttpRequest {
            onRequest = {
                val fileList = OfficeApi.getUserFileList(pageNum, categoryId, theOrder).await()
                pageNum++
                fileListLiveData.value = fileList
            }
            requestCode = "api/office/getUserFileList"
            // The left side is the request block's own property, which receives this method's
            // parameter.
            this.isRefresh = isRefresh
        }
    }

    fun loadBanner() {
        rxHttpRequest {
            onRequest = {
                val banners = OfficeApi.getAdList(mapOf("key" to "home_banner")).await()
                adListLiveData.postValue(banners)
            }
            requestCode = "api/ad/view"

        }
    }

    /**
     * A non-empty fileName overrides the name returned by the upload before the result is sent on
     * AppEvents.uploadSuccess.
     */
    fun upLoadFile(path: String, fileName: String) {
        rxHttpRequest {
            loadingMessage = "正在处理中"
            loadingType = 1
            onRequest = {
                val upLoadFileData = OfficeApi.uploadFile(path).await()
                if (!TextUtils.isEmpty(fileName)) {
                    upLoadFileData.fileName = fileName
                }
                AppEvents.uploadSuccess.postValue(upLoadFileData)
            }
            requestCode = "api/office/uploadFile"
        }
    }

    /**
     * A type of 0, which getTransforType returns for unmatched suffixes, stops with a toast before
     * any request is sent.
     */
    fun transferFile(type: Int, path: String, rename: String) {
        if (type == 0) {
            ToastUtils.showShort("选择的文件格式错误，请重新选择后尝试！")
            return
        }
        rxHttpRequest {
            onRequest = {
                val responseData = OfficeApi.fileTransfor(type, path).await()
                if (!TextUtils.isEmpty(rename)) {
                    // The server's extension is kept and only the base name changes, so rename
                    // "report" with a server name of "a.pdf" gives "report.pdf".
                    responseData.fileName = "$rename." + FileUtils.getFileExtension(responseData.fileName)
                }
                // 轮询直到拿到转换结果，失败时重试
                val result = OfficeApi.getFileUrlByToken(responseData.token, responseData.fileName)
                    .repeat(30, 5000) {
                        // Polling ends early once either a URL or an image list is present; if
                        // neither ever arrives, the check below reports a timeout.
                        !TextUtils.isEmpty(it.fileUrl) || it.imageList != null
                    }.retry(10, 1000).await()
                result.token = responseData.token
                result.fileName = responseData.fileName
                if (TextUtils.isEmpty(result.fileUrl) && result.imageList == null) {
                    ToastUtils.showShort("格式转换超时，请重试！")
                } else {
                    // The posted result carries the token and final file name copied from the
                    // submit response.
                    LiveBus.get<FileTransforData>("transfor_success").post(result)
                }
            }
        }
    }

    /**
     * Follows the same submit-then-poll flow as transferFile, but for several image paths, and
     * translates type before sending.
     */
    fun transferImages(type: Int, filePaths: List<String>, rename: String?) {
        rxHttpRequest {
            onRequest = request@{
                // Maps the image conversion types of FileTransformActivity (4 to PDF, 5 to Excel,
                // 6 to Word) to the fileType the image conversion call expects.
                val fileType = when (type) {
                    6 -> {
                        1
                    }
                    5 -> {
                        2
                    }
                    4 -> {
                        9
                    }
                    else -> {
                        -1
                    }
                }
                if (fileType == -1) {
                    ToastUtils.showShort("转换参数错误！")
                    // Only the onRequest lambda is left, so no conversion request is made.
                    return@request
                }
                val responseData = OfficeApi.imageTransfor(fileType, filePaths).await()
                // TextUtils.isEmpty treats null as empty, so a null rename keeps the server's file
                // name.
                if (!TextUtils.isEmpty(rename)) {
                    responseData.fileName = "$rename." + FileUtils.getFileExtension(responseData.fileName)
                }
                // 轮询直到拿到转换结果，失败时重试
                val result = OfficeApi.getFileUrlByToken(responseData.token, responseData.fileName)
                    .repeat(30, 5000) {
                        !TextUtils.isEmpty(it.fileUrl) || it.imageList != null
                    }.retry(10, 1000).await()
                result.token = responseData.token
                result.fileName = responseData.fileName
                if (TextUtils.isEmpty(result.fileUrl) && result.imageList == null) {
                    ToastUtils.showShort("格式转换超时，请重试！")
                } else {
                    LiveBus.get<FileTransforData>("transfor_success").post(result)
                }
            }
        }
    }

    /**
     * Maps doc/docx to 4, xls/xlsx to 5, ppt/pptx to 6, and any other suffix to 0, which
     * transferFile rejects.
     */
    fun getTransforType(path: String): Int {
        return when (ZFileHelp.getFileTypeBySuffix(path)) {
            "doc", "docx" -> {
                4
            }
            "xls", "xlsx" -> {
                5
            }
            "ppt", "pptx" -> {
                6
            }
            else -> {
                0
            }
        }
    }

    /**
     * Returns an Int code rather than a Boolean: 1 for a pdf suffix, 0 otherwise.
     */
    fun isPdf(path: String): Int {
        return if (ZFileHelp.getFileTypeBySuffix(path) == "pdf")
            1
        else
            0
    }

    /**
     * Returns 7 whatever the path.
     */
    fun getOtherFileType(path: String): Int {
        return 7
    }

    fun renameFileById(fileData: FileListData, name: String) {
        rxHttpRequest {
            loadingType = 1
            loadingMessage = "重命名中..."
            // The server rename happens first, and the local item changes only if it succeeds. The
            // update event is flipped rather than set, so each post differs from the last. A null
            // value posts false.
            onRequest = {
                OfficeApi.reFileNameById(fileData.id, name).await()
                var realRename: String
                try {
                    // Keeps the old extension, so name "notes" on "a.txt" becomes "notes.txt".
                    realRename = "$name." + ZFileHelp.getFileTypeBySuffix(fileData.name)
                } catch (e: Exception) {
                    // If reading the suffix throws, the bare name is used without an extension.
                    realRename = name
                }
                fileData.name = realRename
                val event = AppEvents.updateFileList
                event.postValue(event.value != null && !event.value!!)
            }
        }
    }

    /**
     * Signals observers by flipping AppEvents.updateFileList, in the same way as renameFileById.
     */
    fun deleteUserFile(data: MutableList<FileListData>, file: FileListData) {
        rxHttpRequest {
            loadingType = 1
            loadingMessage = "删除中..."
            onRequest = {
                OfficeApi.delUserFileById(file.id).await()
                // The caller's list is changed only after the server delete returns; the file is
                // removed wherever it sits in it then.
                data.remove(file)
                val event = AppEvents.updateFileList
                event.postValue(event.value != null && !event.value!!)
            }
        }
    }

    /**
     * Only items marked select in the page currently held are collected. Nothing happens when no
     * page is loaded. After the batch delete it flips refreshFileList, not updateFileList.
     */
    fun deleteSelectedFiles() {
        fileListLiveData.value?.let {
            val ids = arrayListOf<String>()
            it.encryptData.forEach {
                if (it.select)
                    ids.add(it.id)
            }
            if (ids.size == 0) {
                ToastUtils.showShort("请选中需要删除的文件！")
                // let is inline, so this return leaves deleteSelectedFiles itself.
                return
            }
            rxHttpRequest {
                loadingType = 1
                loadingMessage = "批量删除中..."
                onRequest = {
                    OfficeApi.delFileByIds(ids).await()
                    val event = AppEvents.refreshFileList
                    event.postValue(event.value != null && !event.value!!)
                }
            }
        }
    }

    fun release() {

    }

    /**
     * Reports a local file path through downLoadSuccess and any failure through downLoadError. The
     * storage route is chosen by OS version.
     */
    fun downloadFile(
        fileUrl: String,
        saveName: String,
        downLoadData: (Progress) -> Unit = {},
        downLoadSuccess: (String) -> Unit,
        downLoadError: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch {
            if (isScopedStorageSupported()) {
                // From Android Q on, the file is written through DownloadsStorage, and the
                // resulting Uri is turned back into a path.
                val storage = DownloadsStorage(appContext, saveName)
                RxHttp.get(fileUrl).asDownload(storage)
                    .subscribe({
                        // 将下载得到的 Uri 解析为文件路径
                        val url = UriUtils.uri2File(it)?.path
                        // uri2File may return null, in which case success is reported with an
                        // empty path.
                        downLoadSuccess(url ?: "")
                    }, {
                        downLoadError(it)
                    }).let { addCloseable(AutoCloseable(it::dispose)) }    //异常回调; disposed when the view model is cleared
            } else {
                // On earlier versions the target is saveName inside the app's external cache
                // directory.
                val path = "${appContext.externalCacheDir!!.absolutePath}/$saveName"
                val download = RxHttp.get(fileUrl).toDownload(path) {}
                // runCatching routes a failed await to downLoadError instead of letting the
                // exception leave the coroutine; onSuccess receives the saved path.
                runCatching {
                    download.await()
                }.onSuccess {
                    downLoadSuccess(it)
                }.onFailure {
                    downLoadError(it)
                }
            }
        }
    }

    /**
     * API level 29 (Q) is where scoped storage begins.
     */
    private fun isScopedStorageSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

}
