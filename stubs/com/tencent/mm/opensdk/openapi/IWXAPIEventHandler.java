// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android; the served jar is dex-converted bytecode that the JVM rejects with a VerifyError).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
