/*
 * An immutable value; the constructor stores userType without checking it, so a number other than
 * 2 or 3 is kept as given, and a null content passes through too.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: text from an agent (userType 2) or the robot (3).
 */
public class ServerAnswerEntity {
    private final int id;
    private final String content;
    private final String time;
    private final int userType;

    public ServerAnswerEntity(int id, String content, String time, int userType) {
        this.id = id;
        this.content = content;
        this.time = time;
        this.userType = userType;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getUserType() {
        return userType;
    }
}
