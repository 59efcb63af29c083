/*
 * Immutable, so once an upload finishes, the "local" time can only be replaced by building a new
 * row; path and usrAvartar are stored exactly as passed.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: a video the user sent; its time is "local" while it uploads.
 */
public class UserChatVideoEntity {
    private final int id;
    private final String path;
    private final String time;
    private final String usrAvartar;

    public UserChatVideoEntity(int id, String path, String time, String usrAvartar) {
        this.id = id;
        this.path = path;
        this.time = time;
        this.usrAvartar = usrAvartar;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getTime() {
        return time;
    }

    public String getUsrAvartar() {
        return usrAvartar;
    }
}
