// Stand-in for UMeng Share's PlatformConfig (com.umeng.umsdk:share-core, not served by Maven Central):
// keeps the platform keys the app configures.
package com.umeng.socialize;

public class PlatformConfig {
    /** Read by WXCallbackActivity. */
    public static String weixinId;
    static String weixinSecret, weixinFileProvider, qqId, qqKey, qqFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String fileProvider) {
        weixinFileProvider = fileProvider;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setQQFileProvider(String fileProvider) {
        qqFileProvider = fileProvider;
    }
}
