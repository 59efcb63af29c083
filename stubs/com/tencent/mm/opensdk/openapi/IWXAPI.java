// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android; the served jar is dex-converted bytecode that the JVM rejects with a VerifyError).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();
}
