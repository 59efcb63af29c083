/*
 * Binds the activity_file_to_pdfactivity layout: four ImageViews and three TextViews beneath a
 * LinearLayout root. Both inflate overloads create the view tree and pass it to bind. bind looks
 * each of the seven ids up in the order the fields are declared and builds the holder only if all
 * are present. Otherwise it throws NullPointerException with the first missing id's resource name.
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

public final class ActivityFileToPdfactivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can narrow the ViewBinding return type and callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftImg;

  @NonNull
  public final ImageView ivRightImg;

  @NonNull
  public final ImageView ivTransform;

  @NonNull
  public final ImageView ivTypeHint;

  @NonNull
  public final TextView tvLeftStr;

  @NonNull
  public final TextView tvRightStr;

  @NonNull
  public final TextView tvTransformStr;

  /**
   * Private, so bind is the one way to build an instance and every view passed here has already
   * been checked for null.
   */
  private ActivityFileToPdfactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftImg, @NonNull ImageView ivRightImg, @NonNull ImageView ivTransform,
      @NonNull ImageView ivTypeHint, @NonNull TextView tvLeftStr, @NonNull TextView tvRightStr,
      @NonNull TextView tvTransformStr) {
    this.rootView = rootView;
    this.ivLeftImg = ivLeftImg;
    this.ivRightImg = ivRightImg;
    this.ivTransform = ivTransform;
    this.ivTypeHint = ivTypeHint;
    this.tvLeftStr = tvLeftStr;
    this.tvRightStr = tvRightStr;
    this.tvTransformStr = tvTransformStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileToPdfactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it directly
   * after inflation.
   */
  @NonNull
  public static ActivityFileToPdfactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_to_pdfactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileToPdfactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, which lets the shared exit below know which view
    // failed; e.g. if iv_type_hint is the first absent id, the three ImageViews before it are
    // found, id equals R.id.iv_type_hint, and none of the three TextViews is searched.
    missingId: {
      id = R.id.iv_left_img;
      ImageView ivLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImg == null) {
        break missingId;
      }

      id = R.id.iv_right_img;
      ImageView ivRightImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImg == null) {
        break missingId;
      }

      id = R.id.iv_transform;
      ImageView ivTransform = ViewBindings.findChildViewById(rootView, id);
      if (ivTransform == null) {
        break missingId;
      }

      id = R.id.iv_type_hint;
      ImageView ivTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeHint == null) {
        break missingId;
      }

      id = R.id.tv_left_str;
      TextView tvLeftStr = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftStr == null) {
        break missingId;
      }

      id = R.id.tv_right_str;
      TextView tvRightStr = ViewBindings.findChildViewById(rootView, id);
      if (tvRightStr == null) {
        break missingId;
      }

      id = R.id.tv_transform_str;
      TextView tvTransformStr = ViewBindings.findChildViewById(rootView, id);
      if (tvTransformStr == null) {
        break missingId;
      }

      return new ActivityFileToPdfactivityBinding((LinearLayout) rootView, ivLeftImg, ivRightImg,
          ivTransform, ivTypeHint, tvLeftStr, tvRightStr, tvTransformStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
