/*
 * Binds the layout_dialog_coupon2 layout to typed references for its LinearLayout root, a confirm
 * text view, a close image, two selection images, two selectable row layouts and six price text
 * views. inflate builds the tree and hands it to bind. bind resolves all twelve IDs in declaration
 * order and then calls the private constructor. If any ID is absent, no binding is made and an
 * exception names the first one missing. Fields are final, so a binding stays tied to the tree it
 * was built from.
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

public final class LayoutDialogCoupon2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a TextView, while btnConfirm in LayoutDialogCoupon1Binding is an ImageView, so code
   * that handles both dialogs can't share a typed reference for it.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView alipaySelect;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView wxSelect;

  /**
   * This field maps to ll_pay_alipay, and payWxLayout maps to ll_wx_pay; the word order differs
   * between the two IDs.
   */
  @NonNull
  public final LinearLayout payAlipayLayout;

  @NonNull
  public final LinearLayout payWxLayout;

  @NonNull
  public final TextView allPrice;

  /**
   * The four initialPrice fields map one to one, in order, to tv_initialPrice_1 through
   * tv_initialPrice_4.
   */
  @NonNull
  public final TextView initialPrice1;

  @NonNull
  public final TextView initialPrice2;

  @NonNull
  public final TextView initialPrice3;

  @NonNull
  public final TextView initialPrice4;

  @NonNull
  public final TextView salePriceTitle;

  private LayoutDialogCoupon2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivAlipaySelect, @NonNull ImageView ivClose, @NonNull ImageView ivWxSelect,
      @NonNull LinearLayout llPayAlipay, @NonNull LinearLayout llWxPay,
      @NonNull TextView tvAllPrice, @NonNull TextView tvInitialPrice1,
      @NonNull TextView tvInitialPrice2, @NonNull TextView tvInitialPrice3,
      @NonNull TextView tvInitialPrice4, @NonNull TextView tvSalePriceTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.alipaySelect = ivAlipaySelect;
    this.closeButton = ivClose;
    this.wxSelect = ivWxSelect;
    this.payAlipayLayout = llPayAlipay;
    this.payWxLayout = llWxPay;
    this.allPrice = tvAllPrice;
    this.initialPrice1 = tvInitialPrice1;
    this.initialPrice2 = tvInitialPrice2;
    this.initialPrice3 = tvInitialPrice3;
    this.initialPrice4 = tvInitialPrice4;
    this.salePriceTitle = tvSalePriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCoupon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. The manual addView then
    // attaches, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_coupon2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCoupon2Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // The twelve lookups run top to bottom, and the first null breaks out with id holding that ID.
    // For example, if tv_initialPrice_3 and tv_sale_price_title are both missing, the message
    // names only tv_initialPrice_3. Fixing it and rebinding then reports tv_sale_price_title.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_alipay_select;
      ImageView ivAlipaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipaySelect == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wx_select;
      ImageView ivWxSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWxSelect == null) {
        break missingId;
      }

      id = R.id.ll_pay_alipay;
      LinearLayout llPayAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llPayAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wx_pay;
      LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.tv_all_price;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_initialPrice_1;
      TextView tvInitialPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_initialPrice_2;
      TextView tvInitialPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_initialPrice_3;
      TextView tvInitialPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_initialPrice_4;
      TextView tvInitialPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialPrice4 == null) {
        break missingId;
      }

      id = R.id.tv_sale_price_title;
      TextView tvSalePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePriceTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbours share a type
      // (eight TextViews, three ImageViews), so swapping two would compile and silently bind the
      // wrong view to a field.
      return new LayoutDialogCoupon2Binding((LinearLayout) rootView, btnConfirm, ivAlipaySelect,
          ivClose, ivWxSelect, llPayAlipay, llWxPay, tvAllPrice, tvInitialPrice1, tvInitialPrice2,
          tvInitialPrice3, tvInitialPrice4, tvSalePriceTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
