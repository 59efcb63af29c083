/*
 * Differs from the other ChatTextRow kinds only by its class, which is what tells the list how to
 * bind it.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: the robot found no answer and offers a human agent.
 */
public class RobotUnknowAnswerEntity extends ChatTextRow {
    public RobotUnknowAnswerEntity(int id, String content, String time) {
        super(id, content, time);
    }
}
