/*
 * Plays a video from a URL passed in through actionStart, in a VideoView with the standard media
 * controls. The title bar's left button closes the screen and its right button does nothing.
 * Playback starts as soon as initView has set the URI.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.view.TitleBarChatView;

public class PlayVideoActivity extends BaseActivity {

    private TitleBarChatView mTitleBarChatView;
    private String videoUrl;
    public VideoView videoView;

    public static void actionStart(Activity context, String videoUrl) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initView() {
        videoView = findViewById(R.id.videoView);

        mTitleBarChatView = findViewById(R.id.title_bar);

        mTitleBarChatView.setTitleBarClickListener(new TitleBarChatView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // The extra must be set, because Uri.parse is called on the value next.
        videoUrl = getIntent().getStringExtra("videoUrl");

        Uri uri = Uri.parse(videoUrl);
        videoView = findViewById(R.id.videoView);
        // 添加控制条；如果不需要控制条，把这行代码删除就好。
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        // Playback begins once the VideoView has prepared the URI set just before.
        videoView.start();

        videoView.requestFocus();


    }

    @Override
    public void initData() {

    }


}
