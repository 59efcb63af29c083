/*
 * Binds the item_zfile_list_folder layout: a FrameLayout root with a count text, a divider, a name
 * text and a folder image, all required. Both inflate overloads inflate without attaching, add the
 * root to the parent only when asked, then call bind. bind checks the four ids in order and throws
 * a NullPointerException naming the first one absent.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

public final class ItemZfileListFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView folderPic;

  private ItemZfileListFolderBinding(@NonNull FrameLayout rootView, @NonNull TextView countText,
      @NonNull View divider, @NonNull TextView nameText, @NonNull ImageView folderPic) {
    this.rootView = rootView;
    this.countText = countText;
    this.divider = divider;
    this.nameText = nameText;
    this.folderPic = folderPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZfileListFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZfileListFolderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent fails at addView, so a parent is needed whenever attaching
    // is requested.
    View root = inflater.inflate(R.layout.item_zfile_list_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZfileListFolderBinding bind(@NonNull View rootView) {
    // Keeps the id being checked, so the error after the block names the view that was not found.
    int id;
    missingId: {
      id = R.id.item_zfile_list_folderCountTxt;
      TextView countText = rootView.findViewById(id);
      if (countText != null) {
        id = R.id.item_zfile_list_folder_line;
        View divider = rootView.findViewById(id);
        if (divider != null) {
          id = R.id.item_zfile_list_folderNameTxt;
          TextView nameText = rootView.findViewById(id);
          if (nameText != null) {
            id = R.id.item_zfile_list_folderPic;
            ImageView folderPic = rootView.findViewById(id);
            if (folderPic != null) {
              // The root must itself be a FrameLayout, or this cast throws.
              return new ItemZfileListFolderBinding((FrameLayout) rootView, countText, divider,
                  nameText, folderPic);
            }
          }
        }
      }
      break missingId;
    }
    // For a layout missing only the folder image, id is still item_zfile_list_folderPic and the
    // message ends with id/item_zfile_list_folderPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
