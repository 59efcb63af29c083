/*
 * Binds the activity_user_info layout: two AppCompatButtons, an AppCompatImageView, a TitleBar and
 * two AppCompatTextViews under a LinearLayout root. inflate creates the tree from the layout and
 * passes it to bind. bind looks up the six children by id in a fixed order and passes them to the
 * private constructor, which copies them into final public fields. If any child is absent, bind
 * throws a NullPointerException carrying that child's resource name, so callers never get a
 * binding with an empty field.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

import com.hjq.bar.TitleBar;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot, which returns the more specific LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogoutUser;

  @NonNull
  public final AppCompatButton btnOffUser;

  @NonNull
  public final AppCompatImageView icInfoPortrait;

  @NonNull
  public final TitleBar titleAppBar;

  @NonNull
  public final AppCompatTextView tvInfoId;

  @NonNull
  public final AppCompatTextView tvInfoName;

  /**
   * The two buttons and the two text views share types pairwise, so each argument is matched only
   * by position; keep the call in bind in the same order as these parameters.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogoutUser, @NonNull AppCompatButton btnOffUser,
      @NonNull AppCompatImageView icInfoPortrait, @NonNull TitleBar titleAppBar,
      @NonNull AppCompatTextView tvInfoId, @NonNull AppCompatTextView tvInfoName) {
    this.rootView = rootView;
    this.btnLogoutUser = btnLogoutUser;
    this.btnOffUser = btnOffUser;
    this.icInfoPortrait = icInfoPortrait;
    this.titleAppBar = titleAppBar;
    this.tvInfoId = tvInfoId;
    this.tvInfoName = tvInfoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML size attributes give it no layout params until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the addView below is the only place the root joins parent,
    // and it happens at most once.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The order of these steps sets which id an error reports: if both tv_info_id and tv_info_name
    // are missing, only tv_info_id appears, because the block exits at the first null.
    missingId: {
      id = R.id.btn_logout_user;
      AppCompatButton btnLogoutUser = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutUser == null) {
        break missingId;
      }

      id = R.id.btn_off_user;
      AppCompatButton btnOffUser = ViewBindings.findChildViewById(rootView, id);
      if (btnOffUser == null) {
        break missingId;
      }

      id = R.id.ic_info_portrait;
      AppCompatImageView icInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (icInfoPortrait == null) {
        break missingId;
      }

      id = R.id.title_app_bar;
      TitleBar titleAppBar = ViewBindings.findChildViewById(rootView, id);
      if (titleAppBar == null) {
        break missingId;
      }

      id = R.id.tv_info_id;
      AppCompatTextView tvInfoId = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoId == null) {
        break missingId;
      }

      id = R.id.tv_info_name;
      AppCompatTextView tvInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a LinearLayout, which is
      // a different error from the missing-view one.
      return new ActivityUserInfoBinding((LinearLayout) rootView, btnLogoutUser, btnOffUser,
          icInfoPortrait, titleAppBar, tvInfoId, tvInfoName);
    }
    // The resource name comes from the same rootView, so id must be one this app's resources can
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
