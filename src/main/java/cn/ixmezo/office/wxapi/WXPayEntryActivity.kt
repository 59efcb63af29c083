/*
 * Receives WeChat Pay results. onCreate builds an API for the configured app id and dispatches the
 * launching intent, and onNewIntent does the same for later intents; both lead to onResp. A pay
 * result goes to PayLiveData as the raw error code, with a toast for a cancel or a failure. The
 * screen then closes whatever the response type was.
 */
package cn.ixmezo.office.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import cn.ixmezo.office.core.DataRepository
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.PayLiveData

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Assigned in onCreate, so it is set before onNewIntent can use it.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When DataRepository has no config or no wxAppId, the fixed literal is passed to the
        // factory instead.
        api = WXAPIFactory.createWXAPI(
            this,
            DataRepository.configData?.wxAppId ?: "YOUR_WX_APP_ID"
        )
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored here.
     */
    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {// 支付状态
            // Posted for every pay result, success included, before any toast is shown.
            PayLiveData.getPrimaryLiveData().postValue(baseResp.errCode)
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // This call is outside the type check, so non-pay responses also close the screen.
        finish()
    }

    /**
     * Uses FLAG_ACTIVITY_CLEAR_TOP, so if the launch activity is already in the task, the
     * activities above it are cleared.
     */
    private fun restartApp() {
        val intent = this.packageManager.getLaunchIntentForPackage(this.packageName)
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
    }
}
