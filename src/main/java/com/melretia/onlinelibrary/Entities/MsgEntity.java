/*
 * The count arrives as a String; nothing here turns it into a number.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * The answer of api/customer/getNoReadCount: how many messages the user has not read yet.
 */
public class MsgEntity {
    private String msgCount;

    public String getMsgCount() {
        return msgCount;
    }
}
