/*
 * time doubles as the upload marker, holding either a time text or the word "local". The class
 * stores whichever it gets, and because it is immutable, a finished upload needs a new row.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: a picture the user sent; its time is "local" while it uploads.
 */
public class UserChatPhotoEntity {
    private final int id;
    private final String path;
    private final String time;
    private final String userAvartar;

    public UserChatPhotoEntity(int id, String path, String time, String userAvartar) {
        this.id = id;
        this.path = path;
        this.time = time;
        this.userAvartar = userAvartar;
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

    public String getUserAvartar() {
        return userAvartar;
    }
}
