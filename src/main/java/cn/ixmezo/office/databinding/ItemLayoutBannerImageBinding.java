/*
 * Wraps the root LinearLayout of the item_layout_banner_image layout, which binds no child views.
 * The inflate overloads create the view tree and hand it to bind, which checks for null and casts
 * the root; callers reach the view through getRoot.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixmezo.office.R;

public final class ItemLayoutBannerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLayoutBannerImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the next step; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_layout_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBannerImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top element to be a LinearLayout; any other type throws
    // ClassCastException.
    return new ItemLayoutBannerImageBinding((LinearLayout) rootView);
  }
}
