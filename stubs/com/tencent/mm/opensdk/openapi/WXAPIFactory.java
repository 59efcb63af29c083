// Stand-in for the WeChat OpenSDK's WXAPIFactory (the served jar fails JVM verification under
// Robolectric). WeChat is not on this machine: a request is checked and logged but not sent (false),
// and no intent carries WeChat's answer (handleIntent false); tests hand answers to onResp themselves.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered = appId;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", "not sent (no WeChat here): type " + req.getType() + ", valid " + req.checkArgs()
                        + ", app " + registered);
                return false;
            }
        };
    }
}
