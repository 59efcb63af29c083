/*
 * Binds the activity_import_file_list layout, a LinearLayout holding a Banner, a CommonTabLayout
 * and a ViewPager2. inflate creates the tree and bind looks up those three children by id. A
 * returned holder has each field set, while any absent id ends in a NullPointerException naming
 * it.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixmezo.office.R;

import com.flyco.tablayout.CommonTabLayout;
import com.youth.banner.Banner;

public final class ActivityImportFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerHint;

  @NonNull
  public final CommonTabLayout tablayout;

  @NonNull
  public final ViewPager2 vpImport;

  /**
   * Private, reached only from bind after all three lookups have returned non-null views.
   */
  private ActivityImportFileListBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerHint,
      @NonNull CommonTabLayout tablayout, @NonNull ViewPager2 vpImport) {
    this.rootView = rootView;
    this.bannerHint = bannerHint;
    this.tablayout = tablayout;
    this.vpImport = vpImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation even when attachToParent is false; when it is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityImportFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportFileListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is banner_hint, tablayout, vp_import; if tablayout is absent, banner_hint is found, id
    // becomes R.id.tablayout, the break skips vp_import, and the code after the block throws for
    // tablayout.
    missingId: {
      id = R.id.banner_hint;
      Banner bannerHint = ViewBindings.findChildViewById(rootView, id);
      if (bannerHint == null) {
        break missingId;
      }

      id = R.id.tablayout;
      CommonTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vp_import;
      ViewPager2 vpImport = ViewBindings.findChildViewById(rootView, id);
      if (vpImport == null) {
        break missingId;
      }

      return new ActivityImportFileListBinding((LinearLayout) rootView, bannerHint, tablayout,
          vpImport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
