package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: the robot found no answer and offers a human agent.
 */
public class RobotUnknowAnswerEntity {
    private final int id;
    private final String content;
    private final String time;

    public RobotUnknowAnswerEntity(int id, String content, String time) {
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
