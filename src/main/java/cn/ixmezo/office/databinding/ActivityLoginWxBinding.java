/*
 * Binds the views of the activity_login_wx layout. inflate creates the view tree and passes its
 * root to bind. bind looks up seven required descendant views by ID in a fixed order and stores
 * them in public final fields. A missing view stops the search at that point, and bind throws a
 * NullPointerException that names its ID instead of returning a partly filled binding.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

import com.hjq.bar.TitleBar;

public final class ActivityLoginWxBinding implements ViewBinding {
  /**
   * Holds the view given to bind after the cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnMobileLogin;

  /**
   * An AppCompatButton here, while ActivityLoginMobileBinding reads the same ID as an image view,
   * so a root from the other layout fails the lookup cast.
   */
  @NonNull
  public final AppCompatButton btnWxLogin;

  @NonNull
  public final CheckBox cbView;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TitleBar titleAppBar;

  @NonNull
  public final TextView tvAppEula;

  private ActivityLoginWxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnMobileLogin, @NonNull AppCompatButton btnWxLogin,
      @NonNull CheckBox cbView, @NonNull AppCompatImageView ivAppIcon, @NonNull TextView textView,
      @NonNull TitleBar titleAppBar, @NonNull TextView tvAppEula) {
    this.rootView = rootView;
    this.btnMobileLogin = btnMobileLogin;
    this.btnWxLogin = btnWxLogin;
    this.cbView = cbView;
    this.ivAppIcon = ivAppIcon;
    this.textView = textView;
    this.titleAppBar = titleAppBar;
    this.tvAppEula = tvAppEula;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. Attaching happens by hand
    // afterwards, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWxBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can report which lookup broke out.
    int id;
    missingId: {
      // The lookup order decides the reported ID: with btn_mobile_login present and btn_wx_login
      // absent, id holds R.id.btn_wx_login at the break.
      id = R.id.btn_mobile_login;
      AppCompatButton btnMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileLogin == null) {
        break missingId;
      }

      id = R.id.btn_wx_login;
      AppCompatButton btnWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = R.id.cb_view;
      CheckBox cbView = ViewBindings.findChildViewById(rootView, id);
      if (cbView == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_app_bar;
      TitleBar titleAppBar = ViewBindings.findChildViewById(rootView, id);
      if (titleAppBar == null) {
        break missingId;
      }

      id = R.id.tv_app_eula;
      TextView tvAppEula = ViewBindings.findChildViewById(rootView, id);
      if (tvAppEula == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root must itself be a
      // RelativeLayout or the cast throws.
      return new ActivityLoginWxBinding((RelativeLayout) rootView, btnMobileLogin, btnWxLogin,
          cbView, ivAppIcon, textView, titleAppBar, tvAppEula);
    }
    // getResourceName gives a "package:id/entry" string, for example "<package>:id/cb_view" when
    // cb_view was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
