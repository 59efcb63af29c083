// Stand-in for the GDT ad SDK's entry point (com.qq.e.comm.managers, not served). Ad services are not
// rebuilt: init succeeds; each ad class loads a placeholder ad for a code id (see adsdk.PlaceholderAd).
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {

    private GDTAdSdk() {}

    /**
     * This does nothing in this stub; the SDK sets itself up with the app id.
     */
    public static void init(Context context, String appId) {
    }
}
