/*
 * Binds the activity_ocr_result layout. inflate creates the view tree and passes its root to bind.
 * bind looks up two text views and a RecyclerView in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. The root is cast to LinearLayout, and
 * getRoot returns it.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ActivityOcrResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final RecyclerView rlvList;

  private ActivityOcrResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull TextView btnShare, @NonNull RecyclerView rlvList) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.rlvList = rlvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout root; the manual attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ocr_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrResultBinding bind(@NonNull View rootView) {
    // Left set to the last ID tried, so a break reports that view: with both buttons found and
    // rlv_list missing, the message names rlv_list.
    int id;
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      // Reached only with all three views non-null; a root of any other type than LinearLayout
      // fails the cast.
      return new ActivityOcrResultBinding((LinearLayout) rootView, btnCopy, btnShare, rlvList);
    }
    // getResourceName renders the failing ID as a "package:id/entry" string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
