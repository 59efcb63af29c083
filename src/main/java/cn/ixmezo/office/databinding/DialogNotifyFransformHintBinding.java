/*
 * Binds the dialog_notify_fransform_hint layout, a LinearLayout with a close button and a hint
 * text, to typed fields. Both inflate overloads build the tree and delegate to bind. bind finds
 * both children or throws, so callers receive either a binding with non-null fields or an
 * exception.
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

public final class DialogNotifyFransformHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvHint;

  private DialogNotifyFransformHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifyFransformHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyFransformHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent give only layout params. The optional addView below
    // then attaches the view, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_notify_fransform_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifyFransformHintBinding bind(@NonNull View rootView) {
    int id;
    // The search order is btn_close, then tv_hint. Because id is reassigned before each search,
    // the exception names the first one that was not found.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogNotifyFransformHintBinding((LinearLayout) rootView, btnClose, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
