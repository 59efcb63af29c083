/*
 * Binds the activity_mask_image layout. inflate builds the tree and passes its root to bind. bind
 * requires an image view and an inner LinearLayout, checks them in that order, and throws a
 * NullPointerException naming the first ID it cannot find. The root itself is cast to LinearLayout
 * and returned by getRoot.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ActivityMaskImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Found by ID below the root, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llMaskRoot;

  private ActivityMaskImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llMaskRoot) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llMaskRoot = llMaskRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaskImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaskImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the layout root comes back; attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_mask_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaskImageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view; if iv_image is
    // found but ll_mask_root is not, the message names ll_mask_root.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_mask_root;
      LinearLayout llMaskRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMaskRoot == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails even after both lookups succeed.
      return new ActivityMaskImageBinding((LinearLayout) rootView, ivImage, llMaskRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
