/*
 * Binds the fragment_list_import layout. inflate creates the view tree and passes it to bind,
 * which looks up two child views, an image and a text view, and keeps them in final fields
 * together with the LinearLayout root. bind throws at the first missing id, so an instance exists
 * only when both views were found.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class FragmentListImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFileList;

  @NonNull
  public final TextView tvFileHint;

  private FragmentListImportBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFileList,
      @NonNull TextView tvFileHint) {
    this.rootView = rootView;
    this.btnFileList = btnFileList;
    this.tvFileHint = tvFileHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only supplies layout params here; the view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListImportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If btn_file_list is missing, id still holds R.id.btn_file_list, tv_file_hint is never looked
    // up, and the message names btn_file_list.
    missingId: {
      id = R.id.btn_file_list;
      ImageView btnFileList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFileList == null) {
        break missingId;
      }

      id = R.id.tv_file_hint;
      TextView tvFileHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileHint == null) {
        break missingId;
      }

      return new FragmentListImportBinding((LinearLayout) rootView, btnFileList, tvFileHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
