// Stand-in for XPopup's BottomPopupView (com.github.li-xiaojun:XPopup, not served by Maven Central): the
// popup spans the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * This popup has no drag-to-dismiss and no slide-up animation, unlike XPopup's bottom popup.
     */
    @Override
    protected FrameLayout.LayoutParams createContainerParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
