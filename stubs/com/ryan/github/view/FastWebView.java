// Stand-in for FastWebView (com.github.Ryan-Shz:FastWebView, not on Maven Central): a WebView whose
// FastCacheMode picks the WebSettings cache mode.
package com.ryan.github.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ryan.github.view.config.FastCacheMode;

public class FastWebView extends WebView {
    public FastWebView(Context context) {
        super(context);
    }

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * NORMAL acts as DEFAULT in this stub, while FastWebView caches the two differently.
     */
    public void setCacheMode(FastCacheMode mode) {
        getSettings().setCacheMode(mode == FastCacheMode.FORCE
                ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
    }
}
