/*
 * content keeps the whole '&'-joined text; no splitting happens in this class.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: the robot's common questions, '&'-separated.
 */
public class CommonAnswerEntity extends ChatTextRow {
    public CommonAnswerEntity(int id, String content, String time) {
        super(id, content, time);
    }
}
