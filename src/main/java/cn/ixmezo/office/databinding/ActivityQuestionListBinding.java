/*
 * Binds the activity_question_list layout, which holds two RecyclerViews under a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up both lists in a fixed
 * order and throws a NullPointerException naming the first missing ID, so a returned binding
 * always has both lists.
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

public final class ActivityQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final RecyclerView rlvTab;

  private ActivityQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvList, @NonNull RecyclerView rlvTab) {
    this.rootView = rootView;
    this.rlvList = rlvList;
    this.rlvTab = rlvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root comes back. Passing attachToParent as true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionListBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so after a break it tells which list was missing. With rlv_list
    // present and rlv_tab absent, the message names rlv_tab.
    int id;
    missingId: {
      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.rlv_tab;
      RecyclerView rlvTab = ViewBindings.findChildViewById(rootView, id);
      if (rlvTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws after both lookups succeed.
      return new ActivityQuestionListBinding((LinearLayout) rootView, rlvList, rlvTab);
    }
    // getResourceName turns the integer ID into "package:id/entry" text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
