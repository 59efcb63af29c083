/*
 * Sets up the TTAdSdk ad library once per process and hands out its manager. init passes through
 * to doInit, which builds a TTAdConfig from the app id, the app_name string resource and the debug
 * flag, then calls TTAdSdk.init and TTAdSdk.start. The static initialized flag blocks repeat setup
 * and gates getAdManager, while started holds the result the start callback reports later.
 */
package com.daldero.library.ad;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.daldero.library.ad.api.AdManagerHolder;

public class TTAdInitializer {

    private static final String TAG = "TTAdManagerHolder";
    /**
     * Never cleared once set, so every init call after the first does nothing.
     */
    private static boolean initialized;

    /**
     * Written only by the start callback: false until success arrives, and set back to false on
     * fail.
     */
    private static boolean started=false;
    public static boolean setStarted(boolean isStarted){
        started = isStarted;
        return isStarted;
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId,Boolean isDebug) {
        doInit(context,appId,isDebug);
    }

    //初始化穿山甲sdk，只执行一次
    private static void doInit(Context context, String appId,Boolean isDebug) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context, appId,isDebug));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    setStarted(true);
                    LogUtils.a("穿山甲初始化成功");
                }

                @Override
                public void fail(int code, String msg) {
                    setStarted(false);
                    LogUtils.a("初始化失败:"+code+"msg:"+msg);
                }
            });
            // Set as soon as start is requested, not inside the callback, so getAdManager works
            // while start is pending or after it fails.
            initialized = true;
        }
    }

    private static TTAdConfig buildConfig(Context context, String appId,Boolean isDebug) {
        LogUtils.d(context.getResources().getString(R.string.app_name));
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getResources().getString(R.string.app_name))
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(isDebug) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(AdManagerHolder.Companion.isShowDownloadHint()?0:4,3,5) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }
                })
                .build();
    }


}
