/*
 * Binds the item_question_item layout, a RelativeLayout root with two TextViews and one ImageView
 * exposed as questionCount, questionRight and questionContent. inflate builds the tree and calls
 * bind, which resolves the three ids in order and stops at the first one not found. Only a
 * complete set reaches the private constructor, so all public fields are non-null.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ItemQuestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView questionCount;

  @NonNull
  public final ImageView questionRight;

  @NonNull
  public final TextView questionContent;

  /**
   * Parameters keep the id-derived names while the fields drop their prefixes; the assignments
   * below map each parameter to its field.
   */
  private ItemQuestionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivQuestionCount, @NonNull ImageView ivQuestionRight,
      @NonNull TextView tvQuestionContent) {
    this.rootView = rootView;
    this.questionCount = ivQuestionCount;
    this.questionRight = ivQuestionRight;
    this.questionContent = tvQuestionContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path report exactly which view was missing;
      // for instance, if iv_question_count is absent the other two ids are never searched.
      id = R.id.iv_question_count;
      // This id is bound as a TextView, so the layout element behind it must be a TextView or a
      // subclass.
      TextView ivQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionCount == null) {
        break missingId;
      }

      id = R.id.iv_question_right;
      ImageView ivQuestionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionRight == null) {
        break missingId;
      }

      id = R.id.tv_question_content;
      TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      return new ItemQuestionItemBinding((RelativeLayout) rootView, ivQuestionCount,
          ivQuestionRight, tvQuestionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
