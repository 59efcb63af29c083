// Stand-in for UMeng common SDK's OnGetOaidListener (the served jar is dex-converted bytecode that the JVM rejects).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
