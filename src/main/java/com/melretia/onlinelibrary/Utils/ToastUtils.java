/*
 * Each call builds and shows a new toast; Toast.makeText needs a thread with a Looper, normally
 * the main one.
 */
package com.melretia.onlinelibrary.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast, text first.
 */
public class ToastUtils {

    public static void toast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
