/*
 * One shared LiveData of pay result codes; it keeps the last code, so a new observer receives it
 * at once.
 */
package pay

import androidx.lifecycle.MutableLiveData

/**
 * Carries each WeChat pay result code (BaseResp.errCode) that WXPayEntryActivity receives.
 */
object PayLiveData {
    private val primaryLiveData = MutableLiveData<Int>()

    fun getPrimaryLiveData(): MutableLiveData<Int> = primaryLiveData
}
