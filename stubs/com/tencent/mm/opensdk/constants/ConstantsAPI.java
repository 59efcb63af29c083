// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android; the served jar is dex-converted bytecode that the JVM rejects with a VerifyError).
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_PAY_BY_WX = 5;
}
