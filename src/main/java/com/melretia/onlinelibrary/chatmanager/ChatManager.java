/*
 * Wraps the chat SDK behind one shared instance: initSdk stores the Application, starts
 * ChatApi.sdk with the given domain, and only then forwards a non-empty header map through the
 * batch addHeadParam. getChatContext returns the Application from the last initSdk call, or null
 * before any call.
 */
package com.melretia.onlinelibrary.chatmanager;

import android.app.Application;
import android.text.TextUtils;

import api.ChatApi;

import java.util.Map;
import java.util.Set;

public class ChatManager {

    private Application chatContext;

    private ChatManager() {

    }

    public static ChatManager getInstance() {
        return ChatManagerHolder.INSTANCE;
    }

    public static class ChatManagerHolder {
        /**
         * Built when getInstance first touches the holder class.
         */
        private static ChatManager INSTANCE = new ChatManager();

        private ChatManagerHolder() {
        }
    }

    public void initSdk(Application chatContext, String domain, Map<String, String> headMaps) {
        this.chatContext = chatContext;
        ChatApi.sdk.init(chatContext, domain, null, false);
        if (headMaps != null && headMaps.size() > 0)
            addHeadParam(headMaps);
    }

    public Application getChatContext() {
        return chatContext;
    }

    /**
     *  批量添加请求头参数，忽略空的键或值
     * */
    public void addHeadParam(Map<String, String> headMaps) {
        Set<Map.Entry<String, String>> sets = headMaps.entrySet();
        for (Map.Entry<String, String> mapEntry : sets) {
            if (!TextUtils.isEmpty(mapEntry.getKey()) && !TextUtils.isEmpty(mapEntry.getValue()))
                ChatApi.sdk.addHeader(mapEntry.getKey(), mapEntry.getValue());
        }
    }

    /**
     * 单独添加请求头参数
     * */
    public void addHeadParam(String key, String value) {
        // Unlike the batch form, this passes empty or null keys and values straight to the SDK.
        ChatApi.sdk.addHeader(key, value);
    }
}
