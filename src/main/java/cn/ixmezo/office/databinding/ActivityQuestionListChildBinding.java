/*
 * Binds the activity_question_list_child layout, which has one required ImageView under a
 * LinearLayout root. inflate creates the tree and hands the root to bind. bind returns a binding
 * when the image view is found and throws a NullPointerException naming its ID when it is not.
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

public final class ActivityQuestionListChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same iv_img ID that ActivityOtherImportBinding reads, found here in a different layout
   * resource.
   */
  @NonNull
  public final ImageView ivImg;

  private ActivityQuestionListChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionListChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so this call returns the layout root; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_question_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionListChildBinding bind(@NonNull View rootView) {
    // One lookup, so the missing-view case throws at the check instead of breaking out of a
    // labeled block.
    int id = R.id.iv_img;
    ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
    if (ivImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root given to bind is not a LinearLayout.
    return new ActivityQuestionListChildBinding((LinearLayout) rootView, ivImg);
  }
}
