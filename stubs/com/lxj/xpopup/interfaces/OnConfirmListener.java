// Stand-in for XPopup's OnConfirmListener (com.github.li-xiaojun:XPopup, not served by Maven Central).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
