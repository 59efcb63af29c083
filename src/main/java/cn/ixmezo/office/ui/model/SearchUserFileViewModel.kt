/*
 * Searches the user's files by keyword, optionally within a category, and posts the first page of
 * the paged response to an UnPeekLiveData observed through getUserFileData.
 */
package cn.ixmezo.office.ui.model

import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.data.response.FileListData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import me.hgj.mvvmhelper.ext.rxHttpRequest

class SearchUserFileViewModel : BaseAppViewModel() {
    private val userFileData = UnPeekLiveData<ApiEncryptPageResponse<FileListData>>()

    fun getUserFileData(): UnPeekLiveData<ApiEncryptPageResponse<FileListData>> {
        return userFileData
    }

    fun getUserFile(keyword: String, categoryId: Int = 0) {
        // An empty keyword sends no request and posts nothing, so observers keep whatever value
        // they last received.
        if (keyword.isEmpty()) return
        rxHttpRequest {
            onRequest = {
                // first page; the third parameter keeps its default
                val data = OfficeApi.getUserFileList(1, categoryId, keyword = keyword)
                    .await()
                getUserFileData().postValue(data)
            }
            requestCode = "api/office/getUserFileList"
        }
    }
}
