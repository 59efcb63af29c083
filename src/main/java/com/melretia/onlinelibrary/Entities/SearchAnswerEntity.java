package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: questions that match what the user typed, '&'-separated.
 */
public class SearchAnswerEntity {
    private final int id;
    private final String content;
    private final String time;

    public SearchAnswerEntity(int id, String content, String time) {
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
