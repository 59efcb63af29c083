/*
 * The subclasses add only a constructor, so a row's kind is carried by its class alone.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row that is one text from the robot (id, content, time); each kind is its own class, so that the list
 * binds it with its own item binder.
 */
public abstract class ChatTextRow {
    private final int id;
    private final String content;
    private final String time;

    /**
     * Protected, so rows come from subclasses; all three fields are final and never change
     * afterwards.
     */
    protected ChatTextRow(int id, String content, String time) {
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
