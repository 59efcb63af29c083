/*
 * Info level only; every message goes to Log.i under the tag OnlineChat.
 */
package com.melretia.onlinelibrary.Utils;

import android.util.Log;

/**
 * The chat module's log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "OnlineChat";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
