/*
 * Binds the views of the activity_login_mobile layout. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up eleven required descendant views by
 * ID in a fixed order and keeps them in public final fields. The first lookup that returns null
 * ends the search, and bind throws a NullPointerException naming that ID, so an instance exists
 * only when every view was found. getRoot hands back the root view that bind was given.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

import com.hjq.bar.TitleBar;

public final class ActivityLoginMobileBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to RelativeLayout by the cast there; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGetSms;

  @NonNull
  public final AppCompatButton btnMobileLogin;

  /**
   * Typed as AppCompatImageView here, while ActivityLoginWxBinding reads the same btn_wx_login ID
   * as an AppCompatButton, so each binding must be used only with its own layout.
   */
  @NonNull
  public final AppCompatImageView btnWxLogin;

  @NonNull
  public final CheckBox cbView;

  @NonNull
  public final AppCompatEditText etInputCode;

  @NonNull
  public final AppCompatEditText etInputPhone;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final RelativeLayout llInputCode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TitleBar titleAppBar;

  @NonNull
  public final TextView tvAppEula;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private ActivityLoginMobileBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnGetSms,
      @NonNull AppCompatButton btnMobileLogin, @NonNull AppCompatImageView btnWxLogin,
      @NonNull CheckBox cbView, @NonNull AppCompatEditText etInputCode,
      @NonNull AppCompatEditText etInputPhone, @NonNull AppCompatImageView ivAppIcon,
      @NonNull RelativeLayout llInputCode, @NonNull TextView textView,
      @NonNull TitleBar titleAppBar, @NonNull TextView tvAppEula) {
    this.rootView = rootView;
    this.btnGetSms = btnGetSms;
    this.btnMobileLogin = btnMobileLogin;
    this.btnWxLogin = btnWxLogin;
    this.cbView = cbView;
    this.etInputCode = etInputCode;
    this.etInputPhone = etInputPhone;
    this.ivAppIcon = ivAppIcon;
    this.llInputCode = llInputCode;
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
  public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the layout's own root rather than the
    // parent; parent only supplies layout params. When attachToParent is true, parent must be
    // non-null or the addView below throws.
    View root = inflater.inflate(R.layout.activity_login_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMobileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // Each step sets id before its lookup. If btn_get_sms is found but btn_mobile_login is not,
      // the break leaves id equal to R.id.btn_mobile_login, and that is the ID the error names.
      id = R.id.btn_get_sms;
      TextView btnGetSms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSms == null) {
        break missingId;
      }

      id = R.id.btn_mobile_login;
      AppCompatButton btnMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileLogin == null) {
        break missingId;
      }

      id = R.id.btn_wx_login;
      AppCompatImageView btnWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = R.id.cb_view;
      CheckBox cbView = ViewBindings.findChildViewById(rootView, id);
      if (cbView == null) {
        break missingId;
      }

      id = R.id.et_input_code;
      AppCompatEditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      AppCompatEditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_input_code;
      RelativeLayout llInputCode = ViewBindings.findChildViewById(rootView, id);
      if (llInputCode == null) {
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

      // Reached only when all eleven lookups succeeded; a root that is not a RelativeLayout still
      // fails here with a ClassCastException.
      return new ActivityLoginMobileBinding((RelativeLayout) rootView, btnGetSms, btnMobileLogin,
          btnWxLogin, cbView, etInputCode, etInputPhone, ivAppIcon, llInputCode, textView,
          titleAppBar, tvAppEula);
    }
    // Reached only through a break. getResourceName turns the integer ID into a
    // "package:type/entry" name such as "<package>:id/btn_mobile_login" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
