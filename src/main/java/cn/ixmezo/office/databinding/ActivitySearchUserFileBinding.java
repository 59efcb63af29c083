/*
 * Binds the activity_search_user_file layout: an input field, a LinearLayout, a RecyclerView and a
 * TextView under a LinearLayout root. Callers reach it through inflate, which creates the tree and
 * passes it to bind, or through bind on an existing tree. bind resolves each id in turn and either
 * builds the object with all four views or throws naming the first one it could not find.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ActivitySearchUserFileBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot for use as a content view or for adding to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvFinish;

  private ActivitySearchUserFileBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rlList, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llSearch = llSearch;
    this.rlList = rlList;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchUserFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUserFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the root is added at most once,
    // by the branch below.
    View root = inflater.inflate(R.layout.activity_search_user_file, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchUserFileBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each id is stored before its lookup, so when the block breaks, id still names the view that
    // failed. If et_input is absent, the message names et_input even when the later views are
    // missing too.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a LinearLayout; any other root type fails on this
      // cast.
      return new ActivitySearchUserFileBinding((LinearLayout) rootView, etInput, llSearch, rlList,
          tvFinish);
    }
    // The label and this local share the name missingId, which Java allows because labels and
    // variables are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
