/*
 * Binds the dialog_mask_bottom layout, a LinearLayout holding two TickSeekBars, a text input, a
 * confirm image, a colour RecyclerView and two labels, to typed final fields. Either inflate
 * overload creates the tree and passes it to bind. bind resolves all seven children in a fixed
 * order and throws on the first one it cannot find, so no half-filled binding is ever built. Once
 * bind returns, every public field is non-null, and callers wire listeners and adapters through
 * them.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

import com.warkiz.tickseekbar.TickSeekBar;

public final class DialogMaskBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TickSeekBar barWaterAlpha;

  @NonNull
  public final TickSeekBar barWaterSize;

  @NonNull
  public final EditText etMaskText;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final RecyclerView rlvColor;

  @NonNull
  public final TextView tvMaskAlpha;

  @NonNull
  public final TextView tvMaskSize;

  private DialogMaskBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TickSeekBar barWaterAlpha, @NonNull TickSeekBar barWaterSize,
      @NonNull EditText etMaskText, @NonNull ImageView ivConfirm, @NonNull RecyclerView rlvColor,
      @NonNull TextView tvMaskAlpha, @NonNull TextView tvMaskSize) {
    this.rootView = rootView;
    this.barWaterAlpha = barWaterAlpha;
    this.barWaterSize = barWaterSize;
    this.etMaskText = etMaskText;
    this.ivConfirm = ivConfirm;
    this.rlvColor = rlvColor;
    this.tvMaskAlpha = tvMaskAlpha;
    this.tvMaskSize = tvMaskSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaskBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from,
    // and the view is returned unattached for the caller to place, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaskBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the manual addView below does the
    // attaching, so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_mask_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaskBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one. If, say, et_mask_text is
    // absent, id still holds that ID when the block breaks, and the four later views are never
    // searched.
    missingId: {
      id = R.id.bar_water_alpha;
      TickSeekBar barWaterAlpha = ViewBindings.findChildViewById(rootView, id);
      if (barWaterAlpha == null) {
        break missingId;
      }

      id = R.id.bar_water_size;
      TickSeekBar barWaterSize = ViewBindings.findChildViewById(rootView, id);
      if (barWaterSize == null) {
        break missingId;
      }

      id = R.id.et_mask_text;
      EditText etMaskText = ViewBindings.findChildViewById(rootView, id);
      if (etMaskText == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.rlv_color;
      RecyclerView rlvColor = ViewBindings.findChildViewById(rootView, id);
      if (rlvColor == null) {
        break missingId;
      }

      id = R.id.tv_mask_alpha;
      TextView tvMaskAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskAlpha == null) {
        break missingId;
      }

      id = R.id.tv_mask_size;
      TextView tvMaskSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskSize == null) {
        break missingId;
      }

      // All seven lookups succeeded, so every field is non-null. The cast requires the layout's
      // root to be a LinearLayout.
      return new DialogMaskBottomBinding((LinearLayout) rootView, barWaterAlpha, barWaterSize,
          etMaskText, ivConfirm, rlvColor, tvMaskAlpha, tvMaskSize);
    }
    // getResourceName turns the int ID into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
