/*
 * Ties the fragment_import layout to its single RecyclerView. inflate passes the new tree to bind,
 * which finds rlv_list. bind returns the binding or throws a NullPointerException naming that id.
 * The root is cast to LinearLayout unchecked.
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
 * Binding for fragment_import: each field is the view of that id, non-null once bind returns.
 */
public final class FragmentImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private FragmentImportBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportBinding bind(@NonNull View rootView) {
    int id;
    // The one lookup exits this block on null, leaving id set for the error message.
    missingId: {
      id = R.id.rlv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      return new FragmentImportBinding((LinearLayout) rootView, rvList);
    }
    // The thrown message carries the resource name of rlv_list, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
