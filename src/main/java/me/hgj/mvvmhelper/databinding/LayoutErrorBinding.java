/*
 * Binds the layout_error layout to typed fields: an image view and a text view looked up by id,
 * plus the root LinearLayout, which also serves as stateErrorLinear. inflate builds the views and
 * hands the root to bind, while callers with an inflated root call bind directly. bind checks the
 * views in a fixed order and stops at the first one that is missing.
 */
package me.hgj.mvvmhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.hgj.mvvmhelper.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView stateErrorImg;

  @NonNull
  public final LinearLayout stateErrorLinear;

  @NonNull
  public final AppCompatTextView stateErrorText;

  private LayoutErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView stateErrorImg, @NonNull LinearLayout stateErrorLinear,
      @NonNull AppCompatTextView stateErrorText) {
    this.rootView = rootView;
    this.stateErrorImg = stateErrorImg;
    this.stateErrorLinear = stateErrorLinear;
    this.stateErrorText = stateErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block, skipping construction and falling through
    // to the throw.
    missingId: {
      id = R.id.state_error_img;
      AppCompatImageView stateErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (stateErrorImg == null) {
        break missingId;
      }

      // The root doubles as this field, with no id lookup of its own.
      LinearLayout stateErrorLinear = (LinearLayout) rootView;

      // id is overwritten before each lookup, so if the text view is missing the error names
      // state_error_text, not the image.
      id = R.id.state_error_text;
      AppCompatTextView stateErrorText = ViewBindings.findChildViewById(rootView, id);
      if (stateErrorText == null) {
        break missingId;
      }

      return new LayoutErrorBinding((LinearLayout) rootView, stateErrorImg, stateErrorLinear,
          stateErrorText);
    }
    // Only the first missing id is reported, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
