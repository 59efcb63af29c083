/*
 * Binds the activity_feedback layout: a LinearLayout root holding a commit button, two EditText
 * fields and two TextViews. Both inflate overloads end in bind, which resolves the five children
 * by id in declaration order. It either builds the holder or throws NullPointerException naming
 * the first id not found.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind takes it from its argument rather than by id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the private constructor, which only bind calls, so
   * a holder never exists with a missing view.
   */
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final TextView tvWxNum;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCommit,
      @NonNull EditText etContent, @NonNull EditText etPhone, @NonNull TextView tvMobileNum,
      @NonNull TextView tvWxNum) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.tvMobileNum = tvMobileNum;
    this.tvWxNum = tvWxNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not turned into layout params and
   * nothing is attached.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for all five failed lookups; e.g. with et_phone absent,
    // btn_commit and et_content are found, id is left at R.id.et_phone, and the tv_mobile_num and
    // tv_wx_num lookups are skipped.
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_mobile_num;
      TextView tvMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNum == null) {
        break missingId;
      }

      id = R.id.tv_wx_num;
      TextView tvWxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWxNum == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnCommit, etContent, etPhone,
          tvMobileNum, tvWxNum);
    }
    // Resolved only on failure, turning the int id into its full package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
