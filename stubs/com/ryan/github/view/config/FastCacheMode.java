// Stand-in for FastWebView's FastCacheMode (com.github.Ryan-Shz:FastWebView, not on Maven Central).
package com.ryan.github.view.config;

public enum FastCacheMode {
    /** The WebView's own caching. */
    DEFAULT,
    /** HTTP caching as the server's headers allow. */
    NORMAL,
    /** Cached resources are used whenever present, stale or not. */
    FORCE
}
