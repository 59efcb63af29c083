/*
 * Searches file templates by keyword and opens a template by id through the office API. Each call
 * posts its awaited result to its own UnPeekLiveData. A screen observes getTemplateList for search
 * results and getTemplateFileData for an opened template; the two requests share no state, so
 * either may run first.
 */
package cn.ixmezo.office.ui.model

import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.data.response.Templateist
import cn.ixmezo.office.data.response.UpLoadFileData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.mvvmhelper.ext.rxHttpRequest

class SearchModelViewModel : BaseAppViewModel() {

    private val templateFileData = UnPeekLiveData.Builder<UpLoadFileData>().create()
    private val templateList = UnPeekLiveData.Builder<List<Templateist>>().create()

    fun getTemplateFileData(): UnPeekLiveData<UpLoadFileData> {
        return templateFileData
    }
    fun getTemplateList(): UnPeekLiveData<List<Templateist>> = templateList

    fun searchFileTemplate(keyword: String) {
        rxHttpRequest {
            // postValue, unlike setValue, may be called from any thread, so the result can be
            // delivered from inside the request block.
            onRequest = {
                getTemplateList().postValue(
                    OfficeApi.searchFileTemplate(keyword)
                        .await()
                )
            }
        }
    }

    fun openTemplateById(templateId: Int) {
        rxHttpRequest {
            onRequest = {
                val data = OfficeApi.openTemplateById(templateId)
                    .await()

                getTemplateFileData().postValue(data)
            }
        }
    }
}
