/*
 * Same shape as the picture row but its own class, so a list can tell videos apart by type; fields
 * are fixed at construction, and userType is stored unchecked.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: a video from an agent or the robot.
 */
public class ServerChatVideoEntity {
    private final int id;
    private final String path;
    private final String time;
    private final int userType;

    public ServerChatVideoEntity(int id, String path, String time, int userType) {
        this.id = id;
        this.path = path;
        this.time = time;
        this.userType = userType;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getUserType() {
        return userType;
    }
}
