/*
 * Binds the item_layout_welcome_banner layout, a RelativeLayout root holding one required
 * ImageView, banner_image. inflate produces the view tree and passes it to bind, which looks up
 * the image and throws a NullPointerException naming the id if it cannot be found; otherwise both
 * views are stored in a new instance.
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

public final class ItemLayoutWelcomeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private ItemLayoutWelcomeBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutWelcomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container is available to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutWelcomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_welcome_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutWelcomeBannerBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root, so the image may sit at any depth under it rather
    // than only as a direct child.
    ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.banner_image);
    if (bannerImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.banner_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemLayoutWelcomeBannerBinding((RelativeLayout) rootView, bannerImage);
  }
}
