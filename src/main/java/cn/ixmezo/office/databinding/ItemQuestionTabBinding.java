/*
 * Binds the item_question_tab layout, a LinearLayout root holding one required TextView, tv_tab.
 * Either inflate overload creates the tree and calls bind, which looks up the tab text and throws
 * with the resource name if it is missing, so every binding holds a non-null tvTab.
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

public final class ItemQuestionTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTab;

  private ItemQuestionTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionTabBinding bind(@NonNull View rootView) {
    TextView tvTab = ViewBindings.findChildViewById(rootView, R.id.tv_tab);
    if (tvTab == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_tab);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting the root requires the layout's top element to be a LinearLayout.
    return new ItemQuestionTabBinding((LinearLayout) rootView, tvTab);
  }
}
