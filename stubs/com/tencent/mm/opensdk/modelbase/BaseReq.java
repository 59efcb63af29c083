// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android; the served jar is dex-converted bytecode that the JVM rejects with a VerifyError).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
