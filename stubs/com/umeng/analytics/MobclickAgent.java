// Stand-in for UMeng common SDK's MobclickAgent (the served jar is dex-converted bytecode that the JVM
// rejects): events go to the log, nothing leaves the machine.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        // Events are only logged in this stub; UMeng sends them to its servers.
        Log.d("MobclickAgent", "event " + eventId);
    }
}
