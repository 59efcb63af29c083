/*
 * Binds the item_model_header layout, a RelativeLayout root holding one required ImageView,
 * iv_icon. inflate builds the view tree from the layout and delegates to bind, which finds the
 * icon and throws a NullPointerException naming the id if it is absent, so a constructed binding
 * always has both views.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ItemModelHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private ItemModelHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_model_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelHeaderBinding bind(@NonNull View rootView) {
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to RelativeLayout; a layout with another root type throws
    // ClassCastException here.
    return new ItemModelHeaderBinding((RelativeLayout) rootView, ivIcon);
  }
}
