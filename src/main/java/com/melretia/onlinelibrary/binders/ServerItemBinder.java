/*
 * Binds plain-text chat rows. convert sets the message text and picks the avatar from the user
 * type. Taps do nothing. Differ matches rows by id and treats them as unchanged while their
 * content strings are equal.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.ServerAnswerEntity;
import com.melretia.onlinelibrary.R;

import com.chad.library.adapter.base.binder.QuickItemBinder;

import org.jetbrains.annotations.NotNull;

public class ServerItemBinder extends QuickItemBinder<ServerAnswerEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.server_answer_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ServerAnswerEntity data) {
        holder.setText(R.id.tv_user_chat_content, data.getContent());
        // Only user type 2 gets the server icon; any other value, 0 included, falls to the default
        // head image.
        if (data.getUserType() == 2) {
            holder.setImageResource(R.id.civ_user_headline, R.mipmap.server_head_icon);
        } else {
            holder.setImageResource(R.id.civ_user_headline, R.mipmap.defalut_head);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, ServerAnswerEntity data, int position) {
    }

    public static class Differ extends DiffUtil.ItemCallback<ServerAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull ServerAnswerEntity oldItem, @NonNull ServerAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ServerAnswerEntity oldItem, @NonNull ServerAnswerEntity newItem) {
            // The old item's content must not be null, or the comparison throws.
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}
