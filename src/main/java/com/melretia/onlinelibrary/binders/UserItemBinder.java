/*
 * Binds text rows sent by the user: convert sets the message text and loads the avatar as a
 * circular image. Row taps do nothing. Differ matches rows by id and treats them as unchanged
 * while content is equal.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.UserRequestEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.glide.GlideUtil;

import com.chad.library.adapter.base.binder.QuickItemBinder;

import org.jetbrains.annotations.NotNull;

public class UserItemBinder extends QuickItemBinder<UserRequestEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.user_request_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserRequestEntity data) {
        holder.setText(R.id.tv_customer_chat_content, data.getContent());
        // The avatar value on the entity is handed to GlideUtil, which loads it round into the
        // customer headline view.
        GlideUtil.loadCircleImage(getContext(), data.getUsrAvartar(), holder.getView(R.id.civ_customer_headline));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, UserRequestEntity data, int position) {
    }

    public static class Differ extends DiffUtil.ItemCallback<UserRequestEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull UserRequestEntity oldItem, @NonNull UserRequestEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserRequestEntity oldItem, @NonNull UserRequestEntity newItem) {
            // The old item's content must not be null, or this throws.
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}
