/*
 * Requests the user's free count from the office API and writes it into DataRepository.freeCount,
 * where other code reads it once the awaited request has returned.
 */
package cn.ixmezo.office.ui.model

import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.core.DataRepository
import me.hgj.mvvmhelper.ext.rxHttpRequest

class MainViewModel : BaseAppViewModel() {
    fun getUserFreeCount() {
        rxHttpRequest {
            onRequest = {
                val data = OfficeApi.getUserFreeCount()
                    .await()
                DataRepository.freeCount = data.freeCount
            }
        }
    }
}
