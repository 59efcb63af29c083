package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: the robot's common questions, '&'-separated.
 */
public class CommonAnswerEntity {
    private final int id;
    private final String content;
    private final String time;

    public CommonAnswerEntity(int id, String content, String time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
