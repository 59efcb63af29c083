// Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk:wechat-sdk-android; the served jar
// fails JVM verification under Robolectric): the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(BaseReq req);
}
