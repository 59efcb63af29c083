/*
 * Shows a caller-chosen layout as a full-width dialog and forwards clicks on a caller-chosen set
 * of view ids to one listener, passing both the dialog and the clicked view. The layout, the ids
 * and the window used by showDialog and animation are set only by the constructor that takes a
 * layout, so that constructor is the one these methods rely on. Position and animation are applied
 * to the window before show.
 */
package com.melretia.onlinelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melretia.onlinelibrary.R;

public class SelectDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int layoutResID;
    private int[] listenedItems;
    private Window window;
    private OnCenterItemClickListener listener;

    public SelectDialog(@NonNull Context context) {
        super(context);
    }

    public SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SelectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SelectDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog_custom);
        window = getWindow();
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the full screen width in pixels, e.g. 1080 on a display 1080
        // pixels wide.
        lp.width = dm.widthPixels;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(true);
        // Each id has to exist in the inflated layout, and the listener has to be set before any
        // of these views is clicked.
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }

    }

    /**
     * 设置显示位置
     */
    public void showDialog(int location) {
        // Location is a Gravity value such as Gravity.BOTTOM; it is applied before show so the
        // dialog first appears in that place.
        window.setGravity(location);
        show();
    }

    /**
     * 设置显示动画
     */
    public void animation(int animationResId) {
        window.setWindowAnimations(animationResId);
    }


    @Override
    public void onClick(View v) {
        listener.OnCenterItemClick(this, v);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        public void OnCenterItemClick(SelectDialog dialog, View view);
    }

}
