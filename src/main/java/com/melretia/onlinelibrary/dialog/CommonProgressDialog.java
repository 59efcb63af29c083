/*
 * Shows a loading dialog with its own layout in place of the stock progress view, with optional
 * caller-given text and a cancelable flag. The text is applied in onCreate and there is no setter
 * for it, so it has to be given to a constructor before the dialog is first shown.
 */
package com.melretia.onlinelibrary.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.StringUtils;

public class CommonProgressDialog extends ProgressDialog {

    private String progressText;

    public CommonProgressDialog(Context context) {
        super(context);
    }

    public CommonProgressDialog(Context context, int theme, String text) {
        super(context, theme);
        progressText = text;
    }

    public CommonProgressDialog(Context context, String text) {
        super(context);
        progressText = text;
    }

    public CommonProgressDialog(Context context, String text, boolean isCanBack) {
        super(context);
        progressText = text;
        setCancelable(isCanBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // When no text is given, the layout's own text in mTv is left as it is.
        if (StringUtils.isNotEmpty(progressText)) {
            TextView textView = findViewById(R.id.mTv);
            textView.setText(progressText);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returning false without calling super skips Dialog's touch handling, so touching outside the
     * window never cancels it; the back key still does when the dialog is cancelable.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
