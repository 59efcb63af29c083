/*
 * Holds typed references to the views of the activity_clear_hand_writing_result layout. inflate
 * builds the view tree and hands its root to bind. bind finds two TextViews and two ImageViews by
 * id and passes them, with the root cast to LinearLayout, to the private constructor. A missing id
 * ends in a NullPointerException naming it.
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

public final class ActivityClearHandWritingResultBinding implements ViewBinding {
  /**
   * Kept as its concrete LinearLayout type so getRoot can return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnImport;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivResult;

  private ActivityClearHandWritingResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnImport, @NonNull TextView btnSave, @NonNull ImageView ivChange,
      @NonNull ImageView ivResult) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.btnSave = btnSave;
    this.ivChange = ivChange;
    this.ivResult = ivResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearHandWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to it; attaching is
   * done by hand afterwards, so a null parent with attachToParent true throws from addView.
   */
  @NonNull
  public static ActivityClearHandWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clear_hand_writing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearHandWritingResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before the check, so after a break id names the first
    // absent view; e.g. if btn_import and btn_save exist but iv_change does not, id holds
    // R.id.iv_change and iv_result is never searched.
    missingId: {
      id = R.id.btn_import;
      TextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // The cast assumes rootView is a LinearLayout; any other view type throws ClassCastException
      // here.
      return new ActivityClearHandWritingResultBinding((LinearLayout) rootView, btnImport, btnSave,
          ivChange, ivResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
