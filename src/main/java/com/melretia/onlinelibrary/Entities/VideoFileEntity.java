/*
 * The URL arrives as a plain String; nothing here checks or parses it.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * The answer of api/customer/getVideoFileUrl: where the uploaded video can be played from.
 */
public class VideoFileEntity {
    private String videoFileUrl;

    public String getVideoFileUrl() {
        return videoFileUrl;
    }
}
