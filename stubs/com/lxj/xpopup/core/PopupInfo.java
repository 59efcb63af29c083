// Stand-in for XPopup's PopupInfo (com.github.li-xiaojun:XPopup, not served by Maven Central): the
// options an XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public View atView;
    public boolean isCenterHorizontal = false;
    public int offsetY;
}
