/*
 * Renders an automatic-answer chat row and routes its two buttons to an AutoCallback. One button
 * asks for a human agent; the other reports that the answer solved the problem, passing the row's
 * reply id. Differ lets a diffing adapter match rows by id and redraw a row when its content text
 * changes.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.AutoAnswerEntity;
import com.melretia.onlinelibrary.R;

import org.jetbrains.annotations.NotNull;

/**
 * Description:自动回复，未解决问题
 */
public class AutoItemBinder extends QuickItemBinder<AutoAnswerEntity> {

    private AutoCallback autoCallback;

    public AutoItemBinder(AutoCallback autoCallback) {
        this.autoCallback = autoCallback;
    }

    @Override
    public int getLayoutId() {
        // Registering these ids is what makes taps on the two buttons reach onChildClick.
        addChildClickViewIds(R.id.tv_humen);
        addChildClickViewIds(R.id.tv_solve);
        return R.layout.auto_answer_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AutoAnswerEntity data) {
        TextView tvContent = holder.getView(R.id.tv_user_chat_content);
        tvContent.setText(data.getContent());
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, AutoAnswerEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        if (view.getId() == R.id.tv_humen) {
            if (this.autoCallback != null) {
                this.autoCallback.humenServer();
            }
        } else {
            if (this.autoCallback != null) {
                this.autoCallback.resolved(data.getAppProblemReplyId());
            }
        }
    }

    public interface AutoCallback {
        void humenServer();

        void resolved(String appProblemReplyId);
    }


    public static class Differ extends DiffUtil.ItemCallback<AutoAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull AutoAnswerEntity oldItem, @NonNull AutoAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull AutoAnswerEntity oldItem, @NonNull AutoAnswerEntity newItem) {
            // The old item's content must not be null, because equals is called on it.
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}
