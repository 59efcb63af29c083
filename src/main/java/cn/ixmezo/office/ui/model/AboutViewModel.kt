/*
 * Sends user feedback to the server and exposes the reply: feedBack runs OfficeApi.feedback inside
 * rxHttpRequest and sets the awaited String on feedBackResult for observers.
 */
package cn.ixmezo.office.ui.model

import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.mvvmhelper.ext.rxHttpRequest

class AboutViewModel : BaseAppViewModel() {

    val feedBackResult = UnPeekLiveData.Builder<String>().create()

    fun feedBack(data: Map<String, Any>) {
        rxHttpRequest {
            loadingType = 1
            requestCode = "api/user/feedback"
            onRequest = {
                feedBackResult.value = OfficeApi.feedback(data).await()
            }
        }
    }
}
