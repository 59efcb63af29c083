/*
 * Renders a "common questions" chat row whose content holds several questions joined by '&'. Each
 * question becomes a numbered, red, clickable line, and tapping a line passes that question's text
 * to TvItemClick. Differ matches rows by id and compares their content text.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.CommonAnswerEntity;
import com.melretia.onlinelibrary.R;

import org.jetbrains.annotations.NotNull;

public class CommonItemBinder extends QuickItemBinder<CommonAnswerEntity> {
    private TvItemClick itemClick;


    public CommonItemBinder(TvItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_answer_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CommonAnswerEntity data) {
        String content = data.getContent();
        // Any content is rendered; a single question without '&' becomes a one-item list.
        if (content != null) {
            // For example, "A&B" splits into the two questions "A" and "B".
            String[] texts = content.split("&");
            TextView tv_common_answer = holder.getView(R.id.tv_user_chat_content);
            // SpanUtils is bound to this TextView, and the create() call at the end writes the
            // built text into it.
            SpanUtils spanUtils = SpanUtils.with(tv_common_answer)
                    .append("【常见问题】\r\n\n")
                    .setForegroundColor(ContextCompat.getColor(tv_common_answer.getContext(), R.color.black));
            for (int i = 0; i < texts.length; i++) {
                final String te = texts[i];
                // i + 1 is added before the string is joined, so i = 0 gives "1." rather than
                // "01.".
                spanUtils.append(i + 1 + ".");
                spanUtils.setForegroundColor(ContextCompat.getColor(tv_common_answer.getContext(), R.color.color_red));
                spanUtils.append(te);
                // The question text is red and has no underline. te is captured separately on each
                // pass, so each line reports its own question.
                spanUtils.setClickSpan(ContextCompat.getColor(tv_common_answer.getContext(), R.color.color_red), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClick != null) {
                            itemClick.onTvClick(te);
                        }
                    }
                });
                // The separator goes only between questions. "A&B" becomes
                // "【常见问题】\r\n\n1.A\r\n\n2.B".
                if (i < texts.length - 1) {
                    spanUtils.append("\r\n\n");
                }
            }
            spanUtils.create();
        }
    }


    /**
     * Taps on the row itself are ignored; only the clickable spans respond.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, CommonAnswerEntity data, int position) {

    }

    public interface TvItemClick {
        void onTvClick(String content);
    }

    public static class Differ extends DiffUtil.ItemCallback<CommonAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull CommonAnswerEntity oldItem, @NonNull CommonAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull CommonAnswerEntity oldItem, @NonNull CommonAnswerEntity newItem) {
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}
