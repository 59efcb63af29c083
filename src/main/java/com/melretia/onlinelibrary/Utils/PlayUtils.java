/*
 * Each call runs on its own new thread and hands its result back through a main-looper Handler.
 * The string it gives, such as "83000", is what TimeUtils.stringForTime formats once parsed,
 * giving "01:23".
 */
package com.melretia.onlinelibrary.Utils;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Reads how long a video is.
 */
public class PlayUtils {

    /**
     * Reads the duration of the video at path (a file or a URL) off the main thread and gives it
     * on the main thread, in milliseconds as a decimal string, or null when it cannot be read.
     */
    public static void getPlayTime(String path, DurationCallback callback) {
        // Created on the caller's thread but bound to the main looper, so the result reaches the
        // main thread whichever thread calls this.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String duration = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Any path starting with http, https included, uses the overload that takes a
                    // headers map (here empty); everything else is opened as a file path. A null
                    // path throws inside the try and ends as a null result.
                    if (path.startsWith("http")) {
                        retriever.setDataSource(path, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(path);
                    }
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (RuntimeException e) {
                    LogUtils.i("current duration of " + path + " failed: " + e);
                } finally {
                    // A failing release is swallowed so that the callback still runs.
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // duration is reassigned above, so the inner Runnable needs this final copy to
                // capture.
                final String result = duration;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.duration(result);
                    }
                });
            }
        }).start();
    }

    public interface DurationCallback {
        void duration(String duration);
    }
}
