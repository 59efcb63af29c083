/*
 * Binds search-answer rows in a multi-type chat list. convert writes a fixed heading into the
 * content TextView, followed by one numbered, red, clickable entry per answer, and tapping an
 * entry passes that entry's own text to the TvItemClick given at construction. Taps on the child
 * view registered in getLayoutId go to the same callback's onServer instead. Differ treats rows
 * with equal ids as the same row, and as unchanged while their content strings are equal.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.SearchAnswerEntity;
import com.melretia.onlinelibrary.R;

import com.chad.library.adapter.base.binder.QuickItemBinder;

import org.jetbrains.annotations.NotNull;

public class SearchItemBinder extends QuickItemBinder<SearchAnswerEntity> {
    /**
     * May be null; every use below checks it first, so taps then do nothing.
     */
    private TvItemClick itemClick;

    public SearchItemBinder(TvItemClick itemClick) {
        this.itemClick = itemClick;
    }


    @Override
    public int getLayoutId() {
        // Registering the id here is what routes taps on that view to onChildClick; the
        // registration runs whenever getLayoutId is called.
        addChildClickViewIds(R.id.tv_humen_sub);
        return R.layout.search_answer_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SearchAnswerEntity data) {
        String content = data.getContent();
        // Content containing '&' becomes several entries: "a&b" splits into "a" and "b", shown as
        // "1.a" and "2.b". String.split drops trailing empty strings, so "a&b&" also gives two
        // entries.
        if (content.contains("&")) {
            String[] split = content.split("&");
            TextView tvContent = holder.getView(R.id.tv_user_chat_content);
            SpanUtils span = SpanUtils.with(tvContent).
                    append("如果以下没有您询问的问题，请点击人工服务：\r\n\n").
                    setForegroundColor(ContextCompat.getColor(tvContent.getContext(), R.color.black));
            for (int i = 0; i < split.length; i++) {
                String te = split[i];
                // Evaluated left to right, so the int sum comes first: i = 0 appends "1.", not
                // "01.".
                span.append(i + 1 + ".");
                span.setForegroundColor(ContextCompat.getColor(tvContent.getContext(), R.color.color_red));
                span.append(te);
                // Each loop pass captures its own te, so every span reports the text of the entry
                // it covers rather than the last one.
                span.setClickSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_red), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClick != null) {
                            itemClick.onTvClick(te);
                        }
                    }
                });
                // The separator goes only between entries, so no blank lines follow the last one.
                if (i < split.length - 1) {
                    span.append("\r\n\n");
                }
            }

            // The builder was made with tvContent, so create() builds the styled text and puts it
            // on that view; without this call the row shows nothing new.
            span.create();
        } else {
            // Without '&', the whole content is shown as a single entry "1.", and its tap passes
            // the full content string.
            TextView tvContent = holder.getView(R.id.tv_user_chat_content);
            SpanUtils span = SpanUtils.with(tvContent).
                    append("如果以下没有您询问的问题，请点击人工服务：\r\n\n").
                    setForegroundColor(ContextCompat.getColor(tvContent.getContext(), R.color.black));
            span.append("1.");
            span.setForegroundColor(ContextCompat.getColor(tvContent.getContext(), R.color.color_red));
            span.append(content);
            span.setClickSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_red), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.onTvClick(content);
                    }
                }
            });

            span.create();
        }

    }

    /**
     * Whole-row taps do nothing here; only the entry spans and the registered child view react.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, SearchAnswerEntity data, int position) {
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, SearchAnswerEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        // Only the id registered in getLayoutId triggers onServer, and the base handling runs
        // first.
        if (view.getId() == R.id.tv_humen_sub) {
            if (itemClick != null) {
                itemClick.onServer();
            }
        }
    }

    /**
     * Callbacks for an entry tap, which receives that entry's text, and for a tap on the
     * registered child view.
     */
    public interface TvItemClick {
        void onTvClick(String data);

        void onServer();

    }

    public static class Differ extends DiffUtil.ItemCallback<SearchAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull SearchAnswerEntity oldItem, @NonNull SearchAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull SearchAnswerEntity oldItem, @NonNull SearchAnswerEntity newItem) {
            // getContent must not be null on the old item, or this throws.
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}
