// Stand-in for the Pangle ad SDK's TTDislikeDialogAbstract (com.bytedance.sdk.openadsdk, not served):
// the base of an app's own dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
