// Stand-in for the WeChat OpenSDK's ConstantsAPI (the served jar fails JVM verification under
// Robolectric): the command types the app compares.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
