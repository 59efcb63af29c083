/*
 * Fields are set only by deserializing the reply and then read through getters. contentType and
 * userType together say what a message is: contentType 2 with userType 1 is a photo the user sent,
 * and contentType 1 with userType 3 is robot text.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * One message of api/customer/getUserChatList. contentType: 1 text, 2 photo, 3 video; userType: 1
 * the user, 2 a human agent, 3 the robot; type tells the kind of text.
 */
public class ChatEntity {
    private int id;
    private String content;
    private String createTime;
    private int contentType;
    private int userType;
    private int type;
    private String appProblemReplyId;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getContentType() {
        return contentType;
    }

    public int getUserType() {
        return userType;
    }

    public int getType() {
        return type;
    }

    public String getAppProblemReplyId() {
        return appProblemReplyId;
    }
}
