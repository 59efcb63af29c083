/*
 * Binds the activity_vip layout, the largest binding here: a Banner from com.youth.banner, a
 * Button, three RelativeLayouts, two RecyclerViews, a TitleBar and nine TextViews, all under a
 * LinearLayout root. The inflate overloads build the tree and call bind. bind checks seventeen ids
 * in a fixed order and only then calls the private constructor, so a returned object has all
 * seventeen fields set. The first id that cannot be found ends the checks and is reported in a
 * NullPointerException; the views after it are never looked up.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnBuyNow;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnCouponType;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBuyCoupon;

  @NonNull
  public final RelativeLayout rlCouponRoot;

  @NonNull
  public final RecyclerView rlvPayList;

  @NonNull
  public final RecyclerView rlvStoreList;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvCouponDown;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponPirce;

  @NonNull
  public final TextView tvCouponTypeName;

  @NonNull
  public final TextView tvOrderCouponPirce;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Nine parameters are TextViews, three are RelativeLayouts and two are RecyclerViews, so the
   * compiler cannot catch two swapped arguments. The call at the end of bind must list the views
   * in exactly this parameter order, or fields such as tvAllPrice and tvOriginalPrice would end up
   * holding each other's views.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView btnBuyNow, @NonNull Button btnConfirm, @NonNull TextView btnCouponType,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlBuyCoupon,
      @NonNull RelativeLayout rlCouponRoot, @NonNull RecyclerView rlvPayList,
      @NonNull RecyclerView rlvStoreList, @NonNull TitleBar title, @NonNull TextView tvAllPrice,
      @NonNull TextView tvCouponDown, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponPirce, @NonNull TextView tvCouponTypeName,
      @NonNull TextView tvOrderCouponPirce, @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBuyNow = btnBuyNow;
    this.btnConfirm = btnConfirm;
    this.btnCouponType = btnCouponType;
    this.rlBottom = rlBottom;
    this.rlBuyCoupon = rlBuyCoupon;
    this.rlCouponRoot = rlCouponRoot;
    this.rlvPayList = rlvPayList;
    this.rlvStoreList = rlvStoreList;
    this.title = title;
    this.tvAllPrice = tvAllPrice;
    this.tvCouponDown = tvCouponDown;
    this.tvCouponName = tvCouponName;
    this.tvCouponPirce = tvCouponPirce;
    this.tvCouponTypeName = tvCouponTypeName;
    this.tvOrderCouponPirce = tvOrderCouponPirce;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; whether the root joins it is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A layout variant, such as one under a resource qualifier, must contain all seventeen ids, or
    // bind throws for that configuration.
    missingId: {
      // Storing each id before its lookup is what lets the code after the block name the failed
      // view, so a new view needs both lines, and the constructor call needs the new argument in
      // its matching position.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_buy_now;
      TextView btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_coupon_type;
      TextView btnCouponType = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponType == null) {
        break missingId;
      }

      // From here the order continues from rl_bottom through tv_original_price. If btn_confirm and
      // tv_all_price are both missing, the message names only btn_confirm, since it is checked
      // first.
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_buy_coupon;
      RelativeLayout rlBuyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyCoupon == null) {
        break missingId;
      }

      id = R.id.rl_coupon_root;
      RelativeLayout rlCouponRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponRoot == null) {
        break missingId;
      }

      // rlv_pay_list and rlv_store_list resolve to the same type, so only their ids tell them
      // apart.
      id = R.id.rlv_pay_list;
      RecyclerView rlvPayList = ViewBindings.findChildViewById(rootView, id);
      if (rlvPayList == null) {
        break missingId;
      }

      id = R.id.rlv_store_list;
      RecyclerView rlvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rlvStoreList == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_all_price;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_down;
      TextView tvCouponDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDown == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_pirce;
      TextView tvCouponPirce = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPirce == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type_name;
      TextView tvCouponTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTypeName == null) {
        break missingId;
      }

      id = R.id.tv_order_coupon_pirce;
      TextView tvOrderCouponPirce = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCouponPirce == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityVipBinding((LinearLayout) rootView, banner, btnBuyNow, btnConfirm,
          btnCouponType, rlBottom, rlBuyCoupon, rlCouponRoot, rlvPayList, rlvStoreList, title,
          tvAllPrice, tvCouponDown, tvCouponName, tvCouponPirce, tvCouponTypeName,
          tvOrderCouponPirce, tvOriginalPrice);
    }
    // The label and this local share the name missingId, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
