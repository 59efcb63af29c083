/*
 * Ties the fragment_three layout to its search bar, hot list, tab bar and ViewPager2. inflate
 * always goes through bind. bind looks up the four children by id in order and returns a binding
 * only when all are present. Otherwise it throws naming the first missing id, and later ids are
 * not checked. The root is cast to LinearLayout without a check.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cn.ixmezo.office.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binding for fragment_three: each field is the view of that id, non-null once bind returns.
 */
public final class FragmentThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentThreeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvList, @NonNull CommonTabLayout slidingTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rlSearch = rlSearch;
    this.rvList = rvList;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; a null
    // parent then throws.
    View root = inflater.inflate(R.layout.fragment_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreeBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the shared throw, and id holds the id just tried, so the error
    // names that view.
    missingId: {
      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }
      // rlv_hot_list fills the field rvList.
      id = R.id.rlv_hot_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      // tablayout is read as a CommonTabLayout into slidingTabLayout; a view of another type under
      // that id fails the cast.
      id = R.id.tablayout;
      CommonTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }
      id = R.id.vp_model;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new FragmentThreeBinding((LinearLayout) rootView, rlSearch, rvList, slidingTabLayout, viewPager);
    }
    // Turns the failed id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
