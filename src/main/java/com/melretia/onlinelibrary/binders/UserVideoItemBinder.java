/*
 * Binds video rows sent by the user. convert shows a frame from the path, loads a circular avatar,
 * writes the duration reported by PlayUtils, and spins a progress marker while the entity's time
 * equals "local". The animator is kept as a tag on the marker so a later bind of the same reused
 * row can cancel it. A row tap opens PlayVideoActivity with the path, launched from the Activity
 * given at construction.
 */
package com.melretia.onlinelibrary.binders;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.UserChatVideoEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.PlayUtils;
import com.melretia.onlinelibrary.Utils.TimeUtils;
import com.melretia.onlinelibrary.activity.PlayVideoActivity;
import com.melretia.onlinelibrary.glide.GlideUtil;

import com.chad.library.adapter.base.binder.QuickItemBinder;

import org.jetbrains.annotations.NotNull;

public class UserVideoItemBinder extends QuickItemBinder<UserChatVideoEntity> {
    private Activity activity;

    public UserVideoItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_send_video_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserChatVideoEntity data) {
        ImageView iv_chat_content = holder.getView(R.id.iv_chat_content);
        GlideUtil.loadVideo(getContext(), data.getPath(), iv_chat_content);
        GlideUtil.loadCircleImage(getContext(), data.getUsrAvartar(), holder.getView(R.id.civ_customer_headline));
        // The duration comes back as a string through the callback. A null or empty value leaves
        // the time text unchanged, and a non-numeric one makes parseInt throw.
        PlayUtils.getPlayTime(data.getPath(), new PlayUtils.DurationCallback() {
            @Override
            public void duration(String duration) {
                if (!TextUtils.isEmpty(duration)) {
                    int du = Integer.parseInt(duration);
                    holder.setText(R.id.tv_video_time, TimeUtils.stringForTime(du));
                }
            }
        });
        // The spinner's animator from an earlier bind of this row stops before the row is bound
        // again.
        Animator spin = (Animator) holder.getView(R.id.iv_chat_progress).getTag(R.id.iv_chat_progress);
        if (spin != null) spin.cancel();
        // Only the exact string "local" shows the spinner, and getTime must not be null.
        if (data.getTime().equals("local")) {
            View view = holder.getView(R.id.iv_chat_progress);
            view.setVisibility(View.VISIBLE);
            // Starts a fresh animator and stores it on the spinner for the next bind to cancel.
            showAnim(view);
        } else {
            // Any animator left from an earlier bind was canceled above, so the hidden spinner
            // stops.
            holder.getView(R.id.iv_chat_progress).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, UserChatVideoEntity data, int position) {
        // Opens the player with this row's path; the base click handling is not called.
        PlayVideoActivity.actionStart(activity, data.getPath());
    }

    /**
     * One linear full turn every 2500 ms, repeating until canceled. The tag under the spinner's
     * own id is where convert looks for the animator.
     */
    private void showAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2500);
        animator.start();
        view.setTag(R.id.iv_chat_progress, animator);
    }

    public static class Differ extends DiffUtil.ItemCallback<UserChatVideoEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull UserChatVideoEntity oldItem, @NonNull UserChatVideoEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserChatVideoEntity oldItem, @NonNull UserChatVideoEntity newItem) {
            // Only the path is compared, so other changes under the same id do not trigger a
            // rebind from the diff.
            return oldItem.getPath().equals(newItem.getPath());
        }
    }
}
