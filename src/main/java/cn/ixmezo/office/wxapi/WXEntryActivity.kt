/*
 * Receives WeChat SDK callbacks for login and sharing. onNewIntent hands each new intent to the
 * shared API held by WxManagerHolder, and that API calls back onReq or onResp on this activity. A
 * successful auth response posts its code to LoginLiveData for observers elsewhere. Denied,
 * cancelled, failed and share results just close the screen.
 */
package cn.ixmezo.office.wxapi

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.socialize.weixin.view.WXCallbackActivity
import com.daldero.library.login.LoginLiveData
import com.daldero.library.login.WxManagerHolder

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes later getIntent calls return this newest intent, not the one that first started
        // the activity.
        setIntent(intent)
        val wxManager = WxManagerHolder.instance
        // With no API registered, nothing can dispatch the intent, so the screen closes rather
        // than staying open with nothing to show.
        if (wxManager.getApi() != null) {
            wxManager.getApi()!!.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // A denied or cancelled login or share closes this screen, as other error codes do.
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                when (baseResp.type) {
                    ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                        finish()
                    }
                    ConstantsAPI.COMMAND_SENDAUTH -> {
                        // The cast relies on the type check above, since only auth responses carry
                        // the code.
                        val response: SendAuth.Resp = baseResp as SendAuth.Resp
                        // postValue can be called from any thread, and observers receive the code
                        // on the main thread.
                        LoginLiveData.instance.wxAuthCodeLiveData.postValue(response.code)
                        finish()
                    }
                }
            }
            else -> finish()
        }
    }
}
