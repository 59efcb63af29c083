// Stand-in for UMeng Share's WXCallbackActivity (com.umeng.umsdk:share-wx, not served by Maven Central):
// the base of the app's WeChat entry activity. It hands the launching intent to the WeChat SDK, with
// itself as the handler, and closes when there is nothing to handle.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IWXAPI in this stub answers handleIntent with false, so this activity always
        // finishes right after creation.
        if (!WXAPIFactory.createWXAPI(this, PlatformConfig.weixinId, false).handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
