/*
 * Wraps an inflated item_vip_store layout and keeps typed references to its root, an inner
 * RelativeLayout and four text views, so callers don't repeat findViewById lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind resolves each required child by ID in a fixed order and either returns
 * a binding or throws. All references are final and set once by the private constructor.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ItemVipStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ID beneath the root, so this is a separate view from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTag;

  @NonNull
  public final TextView priceHint;

  private ItemVipStoreBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice, @NonNull TextView tvItemTag,
      @NonNull TextView tvPriceHint) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.itemName = tvItemName;
    this.itemPrice = tvItemPrice;
    this.itemTag = tvItemTag;
    this.priceHint = tvPriceHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to supply layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout root. The addView call below does the attaching.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipStoreBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw, with id still holding the ID just
    // tried. Only the first missing view in this order is reported: if both tv_item_tag and
    // tv_price_hint are absent, the message names tv_item_tag.
    missingId: {
      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_tag;
      TextView tvItemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTag == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ItemVipStoreBinding((RelativeLayout) rootView, rlRoot, tvItemName, tvItemPrice,
          tvItemTag, tvPriceHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
