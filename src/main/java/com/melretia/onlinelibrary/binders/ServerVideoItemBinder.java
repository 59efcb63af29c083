/*
 * Binds video rows from the server side of the chat. convert shows a frame from the video path,
 * asks PlayUtils for the duration and writes it as formatted text, and sets an avatar chosen by
 * user type. A row tap opens PlayVideoActivity with the path, launched from the Activity passed at
 * construction. Differ matches rows by id and treats them as unchanged while the path stays equal.
 */
package com.melretia.onlinelibrary.binders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.ServerChatVideoEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.PlayUtils;
import com.melretia.onlinelibrary.Utils.TimeUtils;
import com.melretia.onlinelibrary.activity.PlayVideoActivity;
import com.melretia.onlinelibrary.glide.GlideUtil;

import com.chad.library.adapter.base.binder.QuickItemBinder;

import org.jetbrains.annotations.NotNull;

public class ServerVideoItemBinder extends QuickItemBinder<ServerChatVideoEntity> {
    private Activity activity;

    public ServerVideoItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.server_send_video_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ServerChatVideoEntity data) {
        ImageView iv_chat_content = holder.getView(R.id.iv_chat_content);
        GlideUtil.loadVideo(getContext(), data.getPath(), iv_chat_content);
        // The duration comes back as a string through the callback, which writes to the holder
        // bound here. A null or empty value leaves the time text as it was, and a non-numeric
        // value makes parseInt throw NumberFormatException.
        PlayUtils.getPlayTime(data.getPath(), new PlayUtils.DurationCallback() {
            @Override
            public void duration(String duration) {
                if (!TextUtils.isEmpty(duration)) {
                    int du = Integer.parseInt(duration);
                    holder.setText(R.id.tv_video_time, TimeUtils.stringForTime(du));
                }
             }
        });

        // Type 2 sets the customer headline view and any other value sets the user headline view;
        // the view not chosen is left untouched.
        if (data.getUserType() == 2) {
            holder.setImageResource(R.id.civ_customer_headline, R.mipmap.server_head_icon);
        } else {
            holder.setImageResource(R.id.civ_user_headline, R.mipmap.defalut_head);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, ServerChatVideoEntity data, int position) {
        // Opens the player for this row's path; the base click handling is not called here.
        PlayVideoActivity.actionStart(activity, data.getPath());
    }

    public static class Differ extends DiffUtil.ItemCallback<ServerChatVideoEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull ServerChatVideoEntity oldItem, @NonNull ServerChatVideoEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ServerChatVideoEntity oldItem, @NonNull ServerChatVideoEntity newItem) {
            // The old item's path must not be null.
            return oldItem.getPath().equals(newItem.getPath());
        }
    }
}
