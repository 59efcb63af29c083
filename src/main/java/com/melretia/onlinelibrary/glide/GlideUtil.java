/*
 * Static helpers that load images into ImageViews through Glide, each building its own
 * RequestOptions to choose cropping, caching and placeholders, plus one method that pulls a single
 * frame from a video with MediaMetadataRetriever. Most loaders return early when the context is
 * null, since Glide.with needs one. Circle loaders either crop through Glide's circle transform or
 * draw a border with GlideCircleWithBorder.
 */
package com.melretia.onlinelibrary.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.melretia.onlinelibrary.R;

import java.io.IOException;
import java.util.HashMap;

public class GlideUtil {

    public static void loadLocalImage(Context context, int resourceId, ImageView iv) {
        if (context == null)    return;
        Glide.with(context).load(resourceId).into(iv);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, int imgId, ImageView img) {
        if (context == null)
            return;
        // Turns off both disk and memory cache, so every call decodes the resource again.
        RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(context).load(imgId).apply(mRequestOptions).into(img);
    }

    public static void loadCircleImage(Context context, String url, int defDrawable, ImageView img) {
    }

    /**
     * 加载视频
     */
    public static void loadVideo(Context context, String videoUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // Requests a 260 by 260 pixel bitmap, centre-cropped, with the placeholder shown until it
        // is ready; through asBitmap a video source is decoded to a still frame.
        options.override(260, 260);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.ps_image_placeholder);
        Glide.with(context).asBitmap().load(videoUrl).apply(options).into(imageView);
    }

    /**
     * 加载视频的缩略图
     */
    public static void loadThum(Context context, String videoUrl, ImageView imageViewThum) {
        // Same options as loadVideo, so both give the same thumbnail for one URL.
        RequestOptions options = new RequestOptions();
        options.override(260, 260);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.ps_image_placeholder);
        Glide.with(context).asBitmap().load(videoUrl).apply(options).into(imageViewThum);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null)    return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片并进行缓存
     */
    public static void loadImageCache(Context context, String url, ImageView imageView) {
        if (context == null)    return;
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, and
        // memory caching stays on.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载带描边的圆形图片
     */
    public static void loadCircleImageWithStroke(Context context, String url, ImageView imageView) {
        if (context == null)    return;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(
                new GlideCircleWithBorder(context, 2, Color.parseColor("#ccffffff")));
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadCircleImageWithStroke(Context context, int photResId, ImageView imageView) {
        if (context == null)    return;
        // Unlike the URL form, no centre crop or disk-cache setting is applied here.
        Glide.with(context).load(photResId).apply(new RequestOptions().transform(
                new GlideCircleWithBorder(context, 2, Color.parseColor("#ccffffff")))).into(imageView);
    }


    /***
     * 加载圆形头像（带默认头像）
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (context == null)     return;
        RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        // The default avatar fills in both while loading and when the load fails.
        RequestOptions mRequestOptions = requestOptions.placeholder(R.mipmap.user_icon_default).error(R.mipmap.user_icon_default);
        Glide.with(context).load(url).apply(mRequestOptions).into(imageView);
    }

    public static Bitmap getVideoIcon(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath, new HashMap());
            // The time is in microseconds, so 10000000 asks for about ten seconds into the video,
            // and OPTION_CLOSEST_SYNC returns the key frame nearest that point; the result can be
            // null when no frame can be retrieved.
            return retriever.getFrameAtTime(10000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            // Released once the frame is read, or when the path fails; it is never reused.
            retriever.release();
        }
    }

}
