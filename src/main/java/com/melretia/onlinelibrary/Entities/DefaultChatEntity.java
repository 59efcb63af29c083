/*
 * An immutable value read through getters; the constructor checks nothing, so a null or empty
 * userPhone or weChat reaches the getters unchanged.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: the welcome, with the service phone and the WeChat service.
 */
public class DefaultChatEntity {
    private final int id;
    private final String title;
    private final String userPhone;
    private final String weChat;
    private final String time;

    /**
     * The argument order is id, title, userPhone, weChat, time; the last four are all Strings, so
     * swapped arguments still compile.
     */
    public DefaultChatEntity(int id, String title, String userPhone, String weChat, String time) {
        this.id = id;
        this.title = title;
        this.userPhone = userPhone;
        this.weChat = weChat;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getWeChat() {
        return weChat;
    }

    public String getTime() {
        return time;
    }
}
