/*
 * Binds the dialog_popup_user_agreement layout to typed fields: cancel and confirm TextViews and a
 * details TextView under a LinearLayout root. The inflate overloads create the tree and hand it to
 * bind. bind resolves the three children in order and throws on the first one absent, so every
 * field of a returned binding is usable without null checks.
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

public final class DialogPopupUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDetailsStr;

  private DialogPopupUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDetailsStr) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDetailsStr = tvDetailsStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params. A true
    // attachToParent then adds the view explicitly and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_popup_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupUserAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup. If tv_cancel and tv_confirm are found but tv_details_str is
    // not, id holds tv_details_str's ID at the break.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_details_str;
      TextView tvDetailsStr = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsStr == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new DialogPopupUserAgreementBinding((LinearLayout) rootView, tvCancel, tvConfirm,
          tvDetailsStr);
    }
    // getResourceName gives the readable package:type/entry form of the ID. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
