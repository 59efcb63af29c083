/*
 * Binds the item_vip_pay layout, a RelativeLayout root with a TextView and two ImageViews for the
 * pay name, select and type. inflate builds the tree and passes it to bind, which resolves the
 * three ids in order within a labeled block. The private constructor is reached only when all
 * three are found; otherwise the id of the first missing view is turned into a resource name and
 * thrown as a NullPointerException.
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

public final class ItemVipPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a TextView; the layout element with this id must be a TextView for the lookup in bind
   * to yield it.
   */
  @NonNull
  public final TextView ivItemPayName;

  @NonNull
  public final ImageView ivItemPaySelect;

  @NonNull
  public final ImageView ivItemPayType;

  private ItemVipPayBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivItemPayName,
      @NonNull ImageView ivItemPaySelect, @NonNull ImageView ivItemPayType) {
    this.rootView = rootView;
    this.ivItemPayName = ivItemPayName;
    this.ivItemPaySelect = ivItemPaySelect;
    this.ivItemPayType = ivItemPayType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so after a break id holds the missing view; if
      // only iv_item_pay_type is absent, the two earlier views were found and the message names
      // iv_item_pay_type.
      id = R.id.iv_item_pay_name;
      TextView ivItemPayName = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPayName == null) {
        break missingId;
      }

      id = R.id.iv_item_pay_select;
      ImageView ivItemPaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPaySelect == null) {
        break missingId;
      }

      id = R.id.iv_item_pay_type;
      ImageView ivItemPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPayType == null) {
        break missingId;
      }

      return new ItemVipPayBinding((RelativeLayout) rootView, ivItemPayName, ivItemPaySelect,
          ivItemPayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
