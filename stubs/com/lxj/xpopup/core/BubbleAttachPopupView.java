// Stand-in for XPopup's BubbleAttachPopupView (com.github.li-xiaojun:XPopup, not served by Maven Central):
// a rounded bubble placed under popupInfo.atView (above it when there is no room below).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends BasePopupView {
    /**
     * A plain rounded rectangle with no arrow pointing at the anchor, unlike XPopup's bubble
     * layout, which draws one.
     */
    private final GradientDrawable bubble = new GradientDrawable();
    private int shadowColor;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubble.setColor(0xFFFFFFFF);
        bubble.setCornerRadius(dp(6));
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        shadowColor = color;
        if (popupContainer != null && Build.VERSION.SDK_INT >= 28) popupContainer.setOutlineSpotShadowColor(color);
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams createContainerParams() {
        popupContainer.setBackground(bubble);
        popupContainer.setElevation(dp(4));
        if (shadowColor != 0 && Build.VERSION.SDK_INT >= 28) popupContainer.setOutlineSpotShadowColor(shadowColor);
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null || popupContainer == null) return;
        int[] at = new int[2];
        int[] self = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(self);
        int width = popupContainer.getWidth();
        int height = popupContainer.getHeight();
        int x = at[0] - self[0] + (anchor.getWidth() - width) / 2;
        int y = at[1] - self[1] + anchor.getHeight() + dp(4) + popupInfo.offsetY;
        if (y + height > getHeight()) y = at[1] - self[1] - height - dp(4) - popupInfo.offsetY;
        popupContainer.setX(Math.max(0, Math.min(x, getWidth() - width)));
        popupContainer.setY(Math.max(0, y));
    }
}
