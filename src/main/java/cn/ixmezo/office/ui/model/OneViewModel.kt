package cn.ixmezo.office.ui.model

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.api2.OfficeApi
import bus.LiveBus
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.data.response.AdListData
import cn.ixmezo.office.data.response.CategoryData
import cn.ixmezo.office.data.response.FileListData
import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.zp.z_file.util.a
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import app.download.DownloadsStorage
import download.UriUtils
import event.AppEvents
import kotlinx.coroutines.launch
import rxhttp.internal.g
import me.hgj.mvvmhelper.base.MvvmHelperKt
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.F
import rxhttp.I
import rxhttp.i
import rxhttp.wrapper.param.d
import util.FileNameUtils

class OneViewModel : BaseAppViewModel() {

    val fileListLiveData = UnPeekLiveData<ApiEncryptPageResponse<FileListData>>()
    val categoryListLiveData = UnPeekLiveData<List<CategoryData>>()
    val adListLiveData = UnPeekLiveData<List<AdListData>>()
    /**
     * Next page to request; it advances after each fetch and goes back to 1 on refresh.
     */
    private var pageNum = 1
    var categoryId = 0
    var theOrder = 1

    fun loadCategory() {
        rxHttpRequest {
            m {
                val response = OfficeApi.getCategoryList().c()
                categoryListLiveData.postValue(response)
                // The first category becomes the default filter, and its first page is fetched at
                // once, so pageNum moves past 1.
                categoryId = response[0].categoryId
                val response1 = OfficeApi.getUserFileList(pageNum, categoryId).c()
                pageNum++
                fileListLiveData.postValue(response1)

            }
            o("api/office/getCategoryList")
        }
    }

    /**
     * Defaults come from the current filter and order, so a bare call pages the same list.
     */
    fun loadUserFile(isRefresh: Boolean, categoryId: Int = this.categoryId, theOrder: Int = this.theOrder) {
        if (isRefresh) {
            pageNum = 1
        }
        rxHttpRequest {
            m {
                val response1 = OfficeApi.getUserFileList(pageNum, categoryId, theOrder).c()
                pageNum++
                fileListLiveData.value = response1
            }
            o("api/office/getUserFileList")
            n(isRefresh)
        }
    }

    fun loadBanner() {
        rxHttpRequest {
            m {
                val response1 = OfficeApi.getAdList(mapOf("key" to "home_banner")).c()
                adListLiveData.postValue(response1)
            }
            o("api/ad/view")

        }
    }

    fun upLoadFile(path: String, fileName: String) {
        rxHttpRequest {
            j("正在处理中")
            k(1)
            m {
                val upLoadFileData = OfficeApi.uploadFile(path).c()
                if (!TextUtils.isEmpty(fileName)) {
                    upLoadFileData.fileName = fileName
                }
                AppEvents.uploadFileData.postValue(upLoadFileData)
            }
            o("api/office/uploadFile")
        }
    }

    fun transferFile(type: Int, path: String, rename: String) {
        // 0 is what getTransforType returns for an unsupported extension.
        if (type == 0) {
            ToastUtils.S("选择的文件格式错误，请重新选择后尝试！")
            return
        }
        rxHttpRequest {
            m {
                val responseData = OfficeApi.fileTransfor(type, path).c()
                if (!TextUtils.isEmpty(rename)) {
                    // Keeps the server's extension with the user's name, e.g. rename "report" with
                    // "a.pdf" gives "report.pdf".
                    responseData.fileName = "$rename." + FileNameUtils.getExtension(responseData.fileName)
                }
                // 轮询直到拿到转换结果，失败时重试
                val responseData2 = OfficeApi.getFileUrlByToken(responseData.token, responseData.fileName)
                    .F(30, 5000) {
                        // Polling stops once either a file URL or an image list arrives; one of
                        // the two counts as a finished conversion.
                        !TextUtils.isEmpty(it.fileUrl) || it.imageList != null
                    }.I(10, 1000).c()
                // The result carries the first response's token and the possibly renamed file name
                // on to listeners.
                responseData2.token = responseData.token
                responseData2.fileName = responseData.fileName
                // Neither result present after polling means the conversion never finished, so a
                // timeout is shown instead of posting.
                if (TextUtils.isEmpty(responseData2.fileUrl) && responseData2.imageList == null) {
                    ToastUtils.S("格式转换超时，请重试！")
                } else {
                    LiveBus.get("transfor_success").post(responseData2)
                }
            }
        }
    }

    fun transferImages(type: Int, filePaths: List<String>, rename: String?) {
        rxHttpRequest {
            m {
                // Maps the codes from getTransforType (6 ppt, 5 xls, 4 doc) to the fileType the
                // image conversion call expects.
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
                    ToastUtils.S("转换参数错误！")
                    // Leaves only this block, so no request is sent for an unknown type.
                    return@m
                }
                val responseData = OfficeApi.imageTransfor(fileType, filePaths).c()
                if (!TextUtils.isEmpty(rename)) {
                    responseData.fileName = "$rename." + FileNameUtils.getExtension(responseData.fileName)
                }
                // 轮询直到拿到转换结果，失败时重试
                val responseData2 = OfficeApi.getFileUrlByToken(responseData.token, responseData.fileName)
                    .F(30, 5000) {
                        !TextUtils.isEmpty(it.fileUrl) || it.imageList != null
                    }.I(10, 1000).c()
                responseData2.token = responseData.token
                responseData2.fileName = responseData.fileName
                if (TextUtils.isEmpty(responseData2.fileUrl) && responseData2.imageList == null) {
                    ToastUtils.S("格式转换超时，请重试！")
                } else {
                    LiveBus.get("transfor_success").post(responseData2)
                }
            }
        }
    }

    fun getTransforType(path: String): Int {
        return when (a.c(path)) {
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
     * Returns 1 for a pdf extension and 0 otherwise.
     */
    fun isPdf(path: String): Int {
        return if (a.c(path) == "pdf")
            1
        else
            0
    }

    fun getOtherFileType(path: String): Int {
        return 7
    }

    fun renameFileById(fileData: FileListData, name: String) {
        rxHttpRequest {
            k(1)
            j("重命名中...")
            m {
                OfficeApi.reFileNameById(fileData.id, name).c()
                var realRename: String
                try {
                    // Keeps the old extension; if reading it throws, the plain new name is used.
                    realRename = "$name." + a.c(fileData.name)
                } catch (e: Exception) {
                    realRename = name
                }
                fileData.name = realRename
                val method = AppEvents.fileListRefresh
                // Posts the negation of the current value so every refresh is a change; a null
                // current value posts false.
                method.postValue(method.value != null && !method.value!!)
            }
        }
    }

    fun deleteUserFile(data: MutableList<FileListData>, position: Int) {
        rxHttpRequest {
            k(1)
            j("删除中...")
            m {
                OfficeApi.delUserFileById(data[position].id).c()
                // The caller's list is changed only after the server delete returns, so position
                // must still index the same item.
                data.removeAt(position)
                val method = AppEvents.fileListRefresh
                method.postValue(method.value != null && !method.value!!)
            }
        }
    }

    fun deleteSelectedFiles() {
        fileListLiveData.value?.let {
            val ids = arrayListOf<String>()
            // Only items in the currently held page value can be selected for deletion.
            it.encryptData.forEach {
                if (it.select)
                    ids.add(it.id)
            }
            // With nothing selected no request is sent.
            if (ids.size == 0) {
                ToastUtils.S("请选中需要删除的文件！")
                return
            }
            rxHttpRequest {
                k(1)
                j("批量删除中...")
                m {
                    OfficeApi.delFileByIds(ids).c()
                    val method = AppEvents.batchDeleteRefresh
                    method.postValue(method.value != null && !method.value!!)
                }
            }
        }
    }

    fun release() {

    }

    fun downloadFile(
        fileUrl: String,
        saveName: String,
        downLoadData: (g) -> Unit = {},
        downLoadSuccess: (String) -> Unit,
        downLoadError: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch {
            // From Android 10 (API 29) files go through DownloadsStorage and the resulting Uri is
            // resolved to a path.
            if (isScopedStorageSupported()) {
                val argS = DownloadsStorage(MvvmHelperKt.a(), saveName)
                d.v0(fileUrl).q(argS)
                    .subscribe({
                        // 将下载得到的 Uri 解析为文件路径
                        val url = UriUtils.getPath(MvvmHelperKt.a(), it)
                        // An unresolvable Uri is reported as an empty path.
                        downLoadSuccess(url ?: "")
                    }, {
                        downLoadError(it)
                    })    //异常回调
            } else {
                // Below Android 10 the file is written straight into the app's external cache
                // directory.
                val path = "${MvvmHelperKt.a().externalCacheDir!!.absolutePath}/$saveName"
                val download = d.v0(fileUrl).i(path) {}
                runCatching {
                    download.c()
                }.onSuccess {
                    downLoadSuccess(it)
                }.onFailure {
                    downLoadError(it)
                }
            }
        }
    }

    private fun isScopedStorageSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

}
