// Stand-in for UMeng common SDK's UMConfigure (the served jar is dex-converted bytecode that the JVM
// rejects with a VerifyError): records the settings; no device here has an OAID provider.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    public static boolean isInit;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) Log.d("UMConfigure", "preInit " + appKey + " " + channel);
    }

    /**
     * deviceType and pushSecret are ignored in this stub; the SDK's init also starts its data
     * collection.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
        if (logEnabled) Log.d("UMConfigure", "init " + appKey + " " + channel);
    }

    public static boolean getInitStatus() {
        return isInit;
    }

    /** Answers later on the main thread, as the SDK does; null: the device offers no OAID. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(null));
    }
}
