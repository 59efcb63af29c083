// Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup, not served by Maven Central): a
// FrameLayout laid over the activity's window that inflates getImplLayoutId() once, then calls onCreate().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the subclass layout; its width is capped at getMaxWidth(). */
    protected FrameLayout popupContainer;
    private View implView;
    private boolean created;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout of getImplLayoutId() has been inflated. */
    protected void onCreate() {
    }

    /** 0 means no cap. */
    protected int getMaxWidth() {
        return 0;
    }

    public View getPopupImplView() {
        return implView;
    }

    /** Where the container sits in the full-window popup: each popup kind places it differently. */
    protected abstract FrameLayout.LayoutParams createContainerParams();

    protected View createImplView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
    }

    /**
     * Attaches the popup at once with no show animation, unlike XPopup, which animates the popup
     * in.
     */
    public BasePopupView show() {
        if (getParent() != null) return this;
        Activity activity = findActivity(getContext());
        if (activity == null) throw new IllegalStateException("XPopup needs an Activity context");
        if (!created) {
            created = true;
            popupContainer = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int max = BasePopupView.this.getMaxWidth();
                    if (max > 0 && MeasureSpec.getSize(widthMeasureSpec) > max) {
                        int mode = MeasureSpec.getMode(widthMeasureSpec);
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(max,
                                mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            popupContainer.setClickable(true);
            implView = createImplView(popupContainer);
            popupContainer.addView(implView);
            addView(popupContainer, createContainerParams());
            setOnClickListener(v -> {
                if (popupInfo.isDismissOnTouchOutside) dismiss();
            });
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView())
                .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            // Back dismisses the popup, or is swallowed while it must stay.
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        return this;
    }

    /**
     * Removes the popup at once, with no dismiss animation and no dismiss callback, unlike XPopup,
     * which animates out and then notifies its callback.
     */
    public void dismiss() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public boolean isShow() {
        return getParent() != null;
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
