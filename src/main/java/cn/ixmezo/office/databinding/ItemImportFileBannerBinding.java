/*
 * Wraps the item_import_file_banner layout, whose binding exposes only its RelativeLayout root and
 * no child views. inflate creates the tree, and bind wraps it without any child lookup.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixmezo.office.R;

/**
 * 导入
 */
public final class ItemImportFileBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemImportFileBannerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportFileBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportFileBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_import_file_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only check is for a null root; rootView must be a RelativeLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ItemImportFileBannerBinding bind(@NonNull View rootView) {
    // This check is explicit because no child lookup runs that would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemImportFileBannerBinding((RelativeLayout) rootView);
  }
}
