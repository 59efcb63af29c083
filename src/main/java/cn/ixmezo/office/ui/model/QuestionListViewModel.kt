/*
 * Loads the app problem list from the office API and publishes it through an UnPeekLiveData. It
 * also holds the tab and list adapters for the screen. Callers call getDataList and then observe
 * getProblemList to receive the list.
 */
package cn.ixmezo.office.ui.model

import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.data.response.AppProblemData
import cn.ixmezo.office.ui.adapter.QuestionListAdapter
import cn.ixmezo.office.ui.adapter.QuestionTabAdapter
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.mvvmhelper.ext.rxHttpRequest

class QuestionListViewModel : BaseAppViewModel() {
    /**
     * Created on first access and then reused for the life of this view model, as is the list
     * adapter below.
     */
    private val mTabAdapter: QuestionTabAdapter by lazy { QuestionTabAdapter() }
    private val mListAdapter: QuestionListAdapter by lazy { QuestionListAdapter() }
    private val problemList = UnPeekLiveData<List<AppProblemData>>()

    fun getTabAdapter() = mTabAdapter
    fun getListAdapter() = mListAdapter
    fun getProblemList() = problemList

    fun getDataList() {
        rxHttpRequest {
            loadingType = 1
            onRequest = {
                val data = OfficeApi.getAppProblemList()
                    .await()
                problemList.postValue(data)
            }
            requestCode = "api/office/getAppProblem"
        }
    }
}
