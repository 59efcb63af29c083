// Stand-in for AgentWeb's WebViewClient (io.github.justson:agentweb-core, not served here): the client
// class the app extends and hands to AgentWeb's builder.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
