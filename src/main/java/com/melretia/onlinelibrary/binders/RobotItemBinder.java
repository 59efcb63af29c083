/*
 * Renders a robot reply the bot could not answer, with one button that sends the user to a human
 * agent through HumenServer. Differ matches rows by id and compares their content text.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.RobotUnknowAnswerEntity;
import com.melretia.onlinelibrary.R;

import org.jetbrains.annotations.NotNull;

public class RobotItemBinder extends QuickItemBinder<RobotUnknowAnswerEntity> {
    private HumenServer humenServer;

    public RobotItemBinder(HumenServer humenServer) {
        this.humenServer = humenServer;
    }

    @Override
    public int getLayoutId() {
        // tv_humen is the only registered child id, so it is the only child tap that reaches
        // onChildClick.
        addChildClickViewIds(R.id.tv_humen);
        return R.layout.auto_answer_unknow_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RobotUnknowAnswerEntity data) {
        TextView tvContent = holder.getView(R.id.tv_user_chat_content);
        tvContent.setText(data.getContent());
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, RobotUnknowAnswerEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        if (view.getId() == R.id.tv_humen) {
            if (humenServer != null) {
                humenServer.openHumenserver();
            }
        }
    }

    public interface HumenServer {
        void openHumenserver();
    }

    public static class Differ extends DiffUtil.ItemCallback<RobotUnknowAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull RobotUnknowAnswerEntity oldItem, @NonNull RobotUnknowAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull RobotUnknowAnswerEntity oldItem, @NonNull RobotUnknowAnswerEntity newItem) {
            // The old item's content must not be null, because equals is called on it.
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}
