// Stand-in for XPopup's ConfirmPopupView (com.github.li-xiaojun:XPopup, not served by Maven Central): a
// centred title, text and cancel/confirm buttons, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;
    CharSequence title, content, hint;
    CharSequence cancelText = "取消", confirmText = "确定";
    public boolean isHideCancel = false;
    protected TextView tv_title, tv_content, tv_cancel, tv_confirm;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * Builds the views in code, so getImplLayoutId() stays 0, unlike XPopup, which inflates a
     * layout resource for this popup.
     */
    @Override
    protected View createImplView(ViewGroup container) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_title = text(root, title, 18, Color.parseColor("#222222"));
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_content = text(root, content, 15, Color.parseColor("#666666"));
        addInput(root);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setPadding(0, dp(16), 0, 0);
        root.addView(buttons);
        tv_cancel = text(buttons, cancelText, 16, Color.parseColor("#666666"));
        tv_confirm = text(buttons, confirmText, 16, Color.parseColor("#121212"));
        for (TextView button : new TextView[]{tv_cancel, tv_confirm}) {
            button.setLayoutParams(new LinearLayout.LayoutParams(0, dp(40), 1));
            button.setOnClickListener(this);
        }
        if (isHideCancel) tv_cancel.setVisibility(GONE);
        return root;
    }

    /** InputConfirmPopupView adds its input line here. */
    protected void addInput(LinearLayout root) {
    }

    private TextView text(LinearLayout parent, CharSequence text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(6), 0, dp(6));
        if (TextUtils.isEmpty(text)) view.setVisibility(GONE);
        parent.addView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
        } else {
            onConfirmClick();
        }
        if (popupInfo.autoDismiss) dismiss();
    }

    protected void onConfirmClick() {
        if (confirmListener != null) confirmListener.onConfirm();
    }
}
