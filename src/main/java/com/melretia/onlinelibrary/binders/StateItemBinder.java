/*
 * Binds status rows that show a title and a time. Row taps do nothing, and child taps go only to
 * the base handling. Differ matches rows by id and compares only titles for content.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.StateChatEntity;
import com.melretia.onlinelibrary.R;

import com.chad.library.adapter.base.binder.QuickItemBinder;

import org.jetbrains.annotations.NotNull;

public class StateItemBinder extends QuickItemBinder<StateChatEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.state_show_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, StateChatEntity data) {
        holder.setText(R.id.tv_chat_server, data.getTitle());
        holder.setText(R.id.tv_chat_time, data.getTime());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, StateChatEntity data, int position) {

    }

    /**
     * Only defers to the base handling; nothing else reacts to child taps here.
     */
    @Override
    public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, StateChatEntity data, int position) {
        super.onChildClick(holder, view, data, position);
    }

    public static class Differ extends DiffUtil.ItemCallback<StateChatEntity> {
        @Override
        public boolean areItemsTheSame(@NonNull StateChatEntity oldItem, @NonNull StateChatEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull StateChatEntity oldItem, @NonNull StateChatEntity newItem) {
            // Time is not compared, so a row whose time alone changes counts as unchanged and is
            // not rebound by the diff.
            return oldItem.getTitle().equals(newItem.getTitle());
        }
    }
}
