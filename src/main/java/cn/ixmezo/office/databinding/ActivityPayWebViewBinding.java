/*
 * Binds the activity_pay_web_view layout, which requires one LinearLayout below a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind checks for that view and throws
 * a NullPointerException with the missing ID's resource name if it is absent.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ActivityPayWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID below the root, so it is a different view from rootView and has its own layout
   * type.
   */
  @NonNull
  public final LinearLayout llRoot;

  private ActivityPayWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; attaching by hand then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWebViewBinding bind(@NonNull View rootView) {
    // A single lookup, so the null check throws directly instead of breaking out of a labeled
    // block.
    int id = R.id.ll_root;
    LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
    if (llRoot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout makes this cast throw even though ll_root was found.
    return new ActivityPayWebViewBinding((ConstraintLayout) rootView, llRoot);
  }
}
