/*
 * Binds photo rows sent by the user. convert loads a thumbnail and a circular avatar, and it shows
 * a spinning progress marker while the entity's time equals "local". The marker's animator is
 * stored as a tag on the marker, so the next bind of the reused row can cancel it. A row tap opens
 * the preview for that one photo through the Activity given at construction.
 */
package com.melretia.onlinelibrary.binders;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.PhotoEntity;
import com.melretia.onlinelibrary.Entities.UserChatPhotoEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.activity.PhotoPreviewForOnlineActivity;
import com.melretia.onlinelibrary.glide.GlideUtil;

import com.chad.library.adapter.base.binder.QuickItemBinder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class UserPhotoItemBinder extends QuickItemBinder<UserChatPhotoEntity> {
    /**
     * Used only as the launch source for the preview screen.
     */
    private Activity activity;

    public UserPhotoItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_send_photo_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserChatPhotoEntity data) {
        ImageView iv_chat_content = holder.getView(R.id.iv_chat_content);
        GlideUtil.loadThum(getContext(), data.getPath(), iv_chat_content);
        GlideUtil.loadCircleImage(getContext(), data.getUserAvartar(), holder.getView(R.id.civ_customer_headline));
        // The marker's animator from an earlier bind of this row stops before the row is bound
        // again.
        Animator spin = (Animator) holder.getView(R.id.iv_chat_progress).getTag(R.id.iv_chat_progress);
        if (spin != null) spin.cancel();
        // Only the exact string "local" shows the marker; any other time value hides it. getTime
        // must not be null.
        if (data.getTime().equals("local")) {
            View view = holder.getView(R.id.iv_chat_progress);
            view.setVisibility(View.VISIBLE);
            // Every such bind starts a new animator, kept on the marker until the next bind.
            showAnim(view);
        } else {
            // The animator from an earlier bind was already canceled above, so a hidden marker
            // does not keep spinning.
            holder.getView(R.id.iv_chat_progress).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, UserChatPhotoEntity data, int position) {
        super.onClick(holder, view, data, position);
        ArrayList<PhotoEntity> paths = new ArrayList<>();
        // A one-item list, so start index 0 opens this row's photo.
        paths.add(new PhotoEntity(data.getPath(), 1));
        PhotoPreviewForOnlineActivity.actionStart(activity, paths, 0);
    }


    /**
     * Spins the view one full turn every 2500 ms at constant speed and repeats until canceled.
     * Keeping the animator in the tag under the marker's own id lets convert find it and cancel it
     * later.
     */
    private void showAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2500);
        animator.start();
        view.setTag(R.id.iv_chat_progress, animator);
    }

    public static class Differ extends DiffUtil.ItemCallback<UserChatPhotoEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull UserChatPhotoEntity oldItem, @NonNull UserChatPhotoEntity newItem) {
            // Identity also requires the same path, so a path change under the same id is handled
            // by DiffUtil as a removal plus an insertion, not an update.
            return oldItem.getId() == newItem.getId() && oldItem.getPath().equals(newItem.getPath());
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserChatPhotoEntity oldItem, @NonNull UserChatPhotoEntity newItem) {
            // This is the same test as areItemsTheSame, so items that match always count as
            // unchanged.
            return oldItem.getId() == newItem.getId() && oldItem.getPath().equals(newItem.getPath());
        }
    }
}
