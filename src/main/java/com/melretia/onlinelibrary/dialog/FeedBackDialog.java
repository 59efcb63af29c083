/*
 * Builds and shows a two-button confirm dialog from a chain of setters. Builder makes the object,
 * and the setters only store the strings and the listener. show reads them all at once: it
 * inflates dialog_feed_back into a new Dialog, fills its four text views and wires both buttons.
 * Either button dismisses first and then calls doConfirm or doCancel on the listener, if one was
 * set. Setters called after show change nothing on screen until show runs again.
 */
package com.melretia.onlinelibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.melretia.onlinelibrary.R;

/**
 * A confirm dialog: title, description, a cancel and a confirm button. Either button closes it
 * and then tells the listener.
 */
public class FeedBackDialog {
    private final Activity activity;
    /**
     * Null until show; each show replaces it with a new Dialog, so dismiss reaches only the latest
     * one.
     */
    private Dialog dialog;
    private ConfirmListener confirmListener;
    private String title;
    private String describe;
    private String confirm;
    private String cancel;

    private FeedBackDialog(Activity activity) {
        this.activity = activity;
    }

    public static FeedBackDialog Builder(Activity activity) {
        return new FeedBackDialog(activity);
    }

    public FeedBackDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public FeedBackDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FeedBackDialog setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public FeedBackDialog setConfim(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public FeedBackDialog setCancle(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public FeedBackDialog show() {
        // The strings are read here, not in the setters; one left unset reaches setText as null
        // and its view shows no text.
        dialog = new Dialog(activity, R.style.dialog_custom);
        dialog.setContentView(R.layout.dialog_feed_back);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_describe)).setText(describe);
        TextView confirmView = dialog.findViewById(R.id.tv_dialog_confirm);
        TextView cancelView = dialog.findViewById(R.id.tv_dialog_cancel);
        confirmView.setText(confirm);
        cancelView.setText(cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the listener open another dialog without
                // this one still on top.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.doConfirm();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.doCancel();
                }
            }
        });
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ConfirmListener {
        void doConfirm();

        void doCancel();
    }
}
