/*
 * Loads the template category list on demand and posts it to one holder that observers reach
 * through getModelCategoryData.
 */
package cn.ixmezo.office.ui.model

import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.data.response.ModelCategoryListData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.mvvmhelper.ext.rxHttpRequest

class ThreeViewModel : BaseAppViewModel() {

  private val modelCategoryList = UnPeekLiveData.Builder<ModelCategoryListData>().create()

    /**
     * Returns the same instance each time, so observers attached before a fetch receive its
     * result.
     */
    fun getModelCategoryData(): UnPeekLiveData<ModelCategoryListData> {
        return modelCategoryList
    }
    fun getModelCategoryList(){
        rxHttpRequest {
            onRequest = {
                getModelCategoryData().postValue(OfficeApi.getTemplateCategoryList().await())
            }
        }
    }


}
