/*
 * Ties the dialog_user_file_bottom layout to its cancel, delete, rename and share buttons. inflate
 * always delegates to bind. bind finds btn_cancel, btn_del, btn_rename and btn_share in that
 * order. It then returns a binding holding all four, or throws a NullPointerException naming the
 * first id it could not find. The root is cast to LinearLayout without checking.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.ixmezo.office.R;

/**
 * Binding for dialog_user_file_bottom: each field is the view of that id, non-null once bind returns.
 */
public final class DialogUserFileBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  private DialogUserFileBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvRename, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserFileBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFileBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; a true attachToParent then adds
    // it, and a null parent throws.
    View root = inflater.inflate(R.layout.dialog_user_file_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFileBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block routes every failed lookup to one throw. Since id is reassigned before
    // each lookup, a missing btn_share is reported only after the other three were found.
    missingId: {
      id = R.id.btn_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.btn_del;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }
      id = R.id.btn_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }
      id = R.id.btn_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      // The button ids are btn_ names while the fields are tv names: btn_del fills tvDelete, and
      // each other btn_ id fills the tv field of the same word.
      return new DialogUserFileBottomBinding((LinearLayout) rootView, tvCancel, tvDelete, tvRename, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
