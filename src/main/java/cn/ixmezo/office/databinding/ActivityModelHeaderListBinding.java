/*
 * Binds the activity_model_header_list layout, whose only required descendant view is a
 * RecyclerView. inflate produces the tree and passes its root to bind. bind returns a binding when
 * that view is found and otherwise throws a NullPointerException naming its ID. The root is cast
 * to ConstraintLayout and exposed through getRoot.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ActivityModelHeaderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlList;

  private ActivityModelHeaderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that this call returns its root. Passing attachToParent
    // as true with a null parent makes the addView call fail.
    View root = inflater.inflate(R.layout.activity_model_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelHeaderListBinding bind(@NonNull View rootView) {
    // A labeled block with a single lookup; a null result breaks to the throw with id still set to
    // R.id.rl_list.
    int id;
    missingId: {
      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityModelHeaderListBinding((ConstraintLayout) rootView, rlList);
    }
    // getResourceName renders the ID as "package:id/rl_list" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
