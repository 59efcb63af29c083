/*
 * Loads a template by id: openTemplateById awaits OfficeApi.openTemplateById inside rxHttpRequest
 * with a loading message and posts the returned UpLoadFileData to templateResult.
 */
package cn.ixmezo.office.ui.model

import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.data.response.UpLoadFileData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.mvvmhelper.ext.rxHttpRequest

class ChildModelViewModel : BaseAppViewModel() {

    val templateResult = UnPeekLiveData.Builder<UpLoadFileData>().create()


    fun openTemplateById(templateId: Int) {
        rxHttpRequest {
            loadingMessage = "加载中..."
            loadingType = 1
            // postValue hands the result to observers on the main thread, so this works even when
            // the request runs off it.
            onRequest = {
                templateResult.postValue(
                    OfficeApi.openTemplateById(
                        templateId
                    ).await()
                )
            }
        }
    }
}
