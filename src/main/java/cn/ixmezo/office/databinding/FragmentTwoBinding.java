/*
 * Ties the fragment_two layout to its RecyclerView and a status view. inflate hands the tree to
 * bind, which finds rlv_list and then status_view. bind returns the binding or throws naming the
 * first id that was missing. The root is cast to LinearLayout unchecked.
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

/**
 * Binding for fragment_two: each field is the view of that id, non-null once bind returns.
 */
public final class FragmentTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusView;

  private FragmentTwoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull View statusView) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; only a true attachToParent adds it to parent, which then must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.status_view;
      // status_view is taken as a plain View, so any view type under that id satisfies the lookup.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      return new FragmentTwoBinding((LinearLayout) rootView, rvList, statusView);
    }
    // id holds whichever lookup failed, so the message names rlv_list or status_view accordingly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
