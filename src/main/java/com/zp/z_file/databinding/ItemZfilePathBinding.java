/*
 * Binds the item_zfile_path layout, whose LinearLayout root holds one required title text. inflate
 * adds the root to the parent only when asked, then calls bind, which returns a binding or throws
 * when the title id is not found.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

public final class ItemZfilePathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemZfilePathBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZfilePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZfilePathBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent must be given when attachToParent is true, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.item_zfile_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZfilePathBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_zfile_path_title;
      TextView title = rootView.findViewById(id);
      if (title != null) {
        // Requires a LinearLayout root; any other type throws ClassCastException.
        return new ItemZfilePathBinding((LinearLayout) rootView, title);
      }
      break missingId;
    }
    // The title is the only id checked, so the message always names item_zfile_path_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
