// Stands in for Tencent MMKV's entry point, whose native library does not load under Robolectric:
// initialize keeps the app context, and its SharedPreferences "mmkv" hold what MMKV would.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class MMKV {
    private static Context appContext;

    private MMKV() {
    }

    /** Returns the root folder, as MMKV does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static SharedPreferences defaultMMKV() {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        // This stub returns plain SharedPreferences; MMKV returns its own instance, backed by
        // memory-mapped files.
        return appContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }
}
