/*
 * Renders the welcome row: a title, the WeChat support entry, the user's phone number, the time
 * and a robot-agent label. Tapping the phone copy button puts the phone number on the clipboard,
 * and tapping the WeChat copy button calls ZingCallback.onZing. The wechatServer value is fixed
 * for each binder and decides whether the WeChat entry is shown.
 */
package com.melretia.onlinelibrary.binders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.DefaultChatEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 欢迎语
 */
public class DefaultItemBinder extends QuickItemBinder<DefaultChatEntity> {
    private ZingCallback callback;
    private String wechatServer;

    public DefaultItemBinder(String wechatServer, ZingCallback callback) {
        this.callback = callback;
        this.wechatServer = wechatServer;
    }

    @Override
    public int getLayoutId() {
        // Registering these ids is what makes taps on the two copy buttons reach onChildClick.
        addChildClickViewIds(R.id.tv_wechat_copy);
        addChildClickViewIds(R.id.tv_phone_copy);
        return R.layout.default_answer_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DefaultChatEntity data) {
        holder.setText(R.id.tv_user_chat_content, data.getTitle());
        holder.setText(R.id.tv_wechat, "微信客服二维码");
        // setVisible(false) makes the views invisible while they keep their space. Because
        // wechatServer never changes for this binder, every row gets the same choice, so a
        // recycled row never needs its views made visible again.
        if (TextUtils.isEmpty(wechatServer)) {
            holder.setVisible(R.id.tv_wechat, false);
            holder.setVisible(R.id.tv_wechat_copy, false);
        }
        holder.setText(R.id.tv_phone_num, "手机号：" + data.getUserPhone());
        holder.setText(R.id.tv_chat_time, data.getTime());
        holder.setText(R.id.tv_chat_server, "机器人客服为您服务");
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, DefaultChatEntity data, int position) {
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, DefaultChatEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        if (view.getId() == R.id.tv_phone_copy) {
            copy(data.getUserPhone());
            ToastUtils.toast("手机号已复制到剪切板", view.getContext());
        } else {
            if (callback != null) {
                callback.onZing();
            }
        }
    }

    /**
     * Uses the context of the adapter this binder is attached to, so it works only after the
     * binder has been added.
     */
    private void copy(String content) {
        // 获取系统剪贴板
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 把数据集设置（复制）到剪贴板
        cm.setPrimaryClip(mClipData);
    }

    public interface ZingCallback {
        void onZing();
    }

    public static class Differ extends DiffUtil.ItemCallback<DefaultChatEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull DefaultChatEntity oldItem, @NonNull DefaultChatEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull DefaultChatEntity oldItem, @NonNull DefaultChatEntity newItem) {
            // Compares titles only, and the old item's title must not be null.
            return oldItem.getTitle().equals(newItem.getTitle());
        }
    }
}
