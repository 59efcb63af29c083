/*
 * Gives the chat module one shared instance, sdk: its setup call keeps nothing, and its headers go
 * straight into CommonParams, the same store that App.initialize fills.
 */
package api;

import android.app.Application;

import params.CommonParams;

/**
 * The chat module's request setup. Its requests go through the app's RxHttp, which resolves paths
 * against DataRepository.baseUrl and sends the headers of CommonParams, so the domain given here
 * is not used and a header added here joins those of every request.
 */
public class ChatApi {

    public static final ChatApi sdk = new ChatApi();

    /**
     * Reads no argument and changes no state, so calling it at any time, or never, has no effect.
     */
    public void init(Application context, String domain, Object okHttpClient, boolean debug) {
    }

    public void addHeader(String key, String value) {
        CommonParams.INSTANCE.put(key, value);
    }
}
