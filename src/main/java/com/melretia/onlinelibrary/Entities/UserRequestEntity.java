/*
 * An immutable value for one sent text: content, time and usrAvartar are stored as given, so a
 * missing avatar stays null, and nothing here supplies a default.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: text the user sent, shown with the user's avatar.
 */
public class UserRequestEntity {
    private final int id;
    private final String content;
    private final String time;
    private final String usrAvartar;

    public UserRequestEntity(int id, String content, String time, String usrAvartar) {
        this.id = id;
        this.content = content;
        this.time = time;
        this.usrAvartar = usrAvartar;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUsrAvartar() {
        return usrAvartar;
    }
}
