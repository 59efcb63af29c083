// Stand-in for the GDT ad SDK's entry point (com.qq.e.comm.managers, not served). Ad services are not
// rebuilt: init succeeds, and every ad's load answers "no ad" on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {

    private GDTAdSdk() {}

    public static void init(Context context, String appId) {
    }
}
