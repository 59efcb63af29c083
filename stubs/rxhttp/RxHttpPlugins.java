// Stands in for RxHttp's RxHttpPlugins (rxhttp): the OkHttpClient every request goes through.
package rxhttp;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    private static OkHttpClient client;

    private RxHttpPlugins() {
    }

    /**
     * Returns nothing in this stub; RxHttp's init returns the plugins so calls can chain.
     */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
