/*
 * An immutable value: the constructor sets all four fields once, and they are only read back
 * afterwards, so an updated answer needs a new object.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: the robot's answer to a known question, with the reply id the user can mark resolved.
 */
public class AutoAnswerEntity {
    private final int id;
    private final String content;
    private final String time;
    /**
     * Kept as a String, exactly as given; nothing here parses it.
     */
    private final String appProblemReplyId;

    public AutoAnswerEntity(int id, String content, String time, String appProblemReplyId) {
        this.id = id;
        this.content = content;
        this.time = time;
        this.appProblemReplyId = appProblemReplyId;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAppProblemReplyId() {
        return appProblemReplyId;
    }
}
