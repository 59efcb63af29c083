// Part of the stand-ins for the Pangle, GDT and Kuaishou ad SDKs (not served): the placeholder a loaded
// ad shows, "Ad" in a TextView on a solid colour with a close control, in a view or a full-screen Dialog.
package adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {

    /** The SDKs answer on the main looper, after the call that asked. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final FrameLayout view;
    private final Runnable onClose;
    private boolean closed;

    /** Fills frame: a click on the ad runs onClick, a click on "Close" runs {@link #close()}. */
    public PlaceholderAd(FrameLayout frame, Runnable onClick, Runnable onClose) {
        view = frame;
        this.onClose = onClose;
        TextView ad = new TextView(frame.getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF607D8B);
        ad.setMinHeight(120);
        ad.setOnClickListener(v -> onClick.run());
        frame.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(frame.getContext());
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> close());
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public PlaceholderAd(Context context, Runnable onClick, Runnable onClose) {
        this(new FrameLayout(context), onClick, onClose);
    }

    /** Runs onShown on the main looper once the view is attached to a window. */
    public PlaceholderAd onShown(Runnable onShown) {
        if (view.isAttachedToWindow()) {
            MAIN.post(onShown);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    MAIN.post(onShown);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return this;
    }

    /** Ends the ad: runs onClose the first time only. */
    public void close() {
        if (closed) return;
        closed = true;
        onClose.run();
    }

    /** A full-screen ad: the placeholder in a Dialog over activity; "Close" dismisses it, then runs onClose. */
    public static void showFullScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        PlaceholderAd ad = new PlaceholderAd(activity, onClick, () -> {
            dialog.dismiss();
            onClose.run();
        });
        dialog.setContentView(ad.view);
        ad.onShown(onShow);
        dialog.show();
    }
}
