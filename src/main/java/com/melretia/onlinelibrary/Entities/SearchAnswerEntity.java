/*
 * Like CommonAnswerEntity, content holds the whole '&'-joined text and is not split here.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: questions that match what the user typed, '&'-separated.
 */
public class SearchAnswerEntity extends ChatTextRow {
    public SearchAnswerEntity(int id, String content, String time) {
        super(id, content, time);
    }
}
