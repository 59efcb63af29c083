/*
 * Binds photo rows from the server side of the chat. convert loads a thumbnail of the entity's
 * path and sets an avatar chosen by user type, and a row tap opens the preview screen for that one
 * photo through the Activity passed at construction. Differ matches rows by id and treats them as
 * unchanged while the path stays equal.
 */
package com.melretia.onlinelibrary.binders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.PhotoEntity;
import com.melretia.onlinelibrary.Entities.ServerChatPhotoEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.activity.PhotoPreviewForOnlineActivity;
import com.melretia.onlinelibrary.glide.GlideUtil;

import com.chad.library.adapter.base.binder.QuickItemBinder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ServerPhotoItemBinder extends QuickItemBinder<ServerChatPhotoEntity> {
    /**
     * Used only as the launch source when a tap opens the preview.
     */
    private Activity activity;

    public ServerPhotoItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.server_send_photo_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, ServerChatPhotoEntity data) {
        ImageView iv_chat_content = holder.getView(R.id.iv_chat_content);
        GlideUtil.loadThum(getContext(), data.getPath(), iv_chat_content);
        // Each branch writes to a different avatar view: type 2 to the customer headline, any
        // other value to the user headline. The view not chosen is not touched here.
        if (data.getUserType() == 2) {
            holder.setImageResource(R.id.civ_customer_headline, R.mipmap.server_head_icon);
        } else {
            holder.setImageResource(R.id.civ_user_headline, R.mipmap.defalut_head);
        }

    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, ServerChatPhotoEntity data, int position) {
        super.onClick(holder, view, data, position);
        // The preview receives a one-item list, so start index 0 is that photo.
        ArrayList<PhotoEntity> paths = new ArrayList<>();
        paths.add(new PhotoEntity(data.getPath(), 1));
        PhotoPreviewForOnlineActivity.actionStart(activity, paths, 0);
    }

    public static class Differ extends DiffUtil.ItemCallback<ServerChatPhotoEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull ServerChatPhotoEntity oldItem, @NonNull ServerChatPhotoEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ServerChatPhotoEntity oldItem, @NonNull ServerChatPhotoEntity newItem) {
            // getPath on the old item must not be null.
            return oldItem.getPath().equals(newItem.getPath());
        }
    }
}
