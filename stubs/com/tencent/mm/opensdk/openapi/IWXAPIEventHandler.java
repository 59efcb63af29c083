// Stand-in for the WeChat OpenSDK's IWXAPIEventHandler (the served jar fails JVM verification under
// Robolectric): what WeChat's requests and answers are handed to.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
