/*
 * The same short toast as ToastUtils.toast, with context first; it needs a thread with a Looper.
 */
package com.melretia.onlinelibrary.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast.
 */
public class ToastMyUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
