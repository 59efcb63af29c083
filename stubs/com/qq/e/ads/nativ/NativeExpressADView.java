// Stand-in for the GDT ad SDK's NativeExpressADView (com.qq.e.ads.nativ, not served): a plain view; the
// stand-in never delivers one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class NativeExpressADView extends View {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
