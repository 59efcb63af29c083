// Stand-in for the Pangle ad SDK's TTCustomController (com.bytedance.sdk.openadsdk, not served): the
// app's answers on what device data the SDK may use.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
