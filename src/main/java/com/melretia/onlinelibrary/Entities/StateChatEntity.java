/*
 * An immutable value: the status text sits in title rather than content, and the constructor
 * stores all three values without checks.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * A chat row: a status line (for example, an agent took over) and its time.
 */
public class StateChatEntity {
    private final int id;
    private final String title;
    private final String time;

    public StateChatEntity(int id, String title, String time) {
        this.id = id;
        this.title = title;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
