/*
 * Binds the fragment_child_model layout, a LinearLayout with one RecyclerView, to the rlvModel
 * field. inflate creates the tree and bind checks that the list exists, throwing with its resource
 * name if it is missing.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class FragmentChildModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvModel;

  private FragmentChildModelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvModel) {
    this.rootView = rootView;
    this.rlvModel = rlvModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. When attachToParent is
    // true, the view is attached by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_child_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break always leaves id as rlv_model for the message.
      id = R.id.rlv_model;
      RecyclerView rlvModel = ViewBindings.findChildViewById(rootView, id);
      if (rlvModel == null) {
        break missingId;
      }

      // rlvModel is non-null at this point. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentChildModelBinding((LinearLayout) rootView, rlvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
