/*
 * Holds direct references to the views of the fragment_four layout, so callers can reach them
 * without repeated lookups. Either inflate the layout through one of the two inflate methods,
 * which hand the new view tree to bind, or call bind on a tree that is already inflated. bind
 * checks fifteen child ids in a fixed order and stores each view it finds in a public final field.
 * It throws at the first id it cannot find, so a returned instance holds every view it names. The
 * instance keeps no other state.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

public final class FragmentFourBinding implements ViewBinding {
  /**
   * The top view of the layout, typed as LinearLayout because bind casts the root to that class;
   * getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnVip;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final LinearLayout llVipDetails;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlFilingCode;

  @NonNull
  public final RelativeLayout rlPrivate;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final RelativeLayout rlVipRoot;

  @NonNull
  public final TextView tvFilingName;

  @NonNull
  public final TextView tvFilingNumber;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Private, so instances come only from bind after every view has been found; it only stores its
   * arguments.
   */
  private FragmentFourBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnVip,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivRight1,
      @NonNull LinearLayout llVipDetails, @NonNull RelativeLayout rlAgreement,
      @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlFilingCode,
      @NonNull RelativeLayout rlPrivate, @NonNull RelativeLayout rlQuestion,
      @NonNull RelativeLayout rlVipRoot, @NonNull TextView tvFilingName,
      @NonNull TextView tvFilingNumber, @NonNull TextView tvNickName, @NonNull TextView tvVersion,
      @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.ivPortrait = ivPortrait;
    this.ivRight1 = ivRight1;
    this.llVipDetails = llVipDetails;
    this.rlAgreement = rlAgreement;
    this.rlFeedback = rlFeedback;
    this.rlFilingCode = rlFilingCode;
    this.rlPrivate = rlPrivate;
    this.rlQuestion = rlQuestion;
    this.rlVipRoot = rlVipRoot;
    this.tvFilingName = tvFilingName;
    this.tvFilingNumber = tvFilingNumber;
    this.tvNickName = tvNickName;
    this.tvVersion = tvVersion;
    this.tvVipTime = tvVipTime;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * use the three-argument form when the view will go into a known parent.
   */
  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView; a null
   * parent with true fails there with a NullPointerException.
   */
  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required id throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere; rootView must be a LinearLayout or the final
   * cast throws ClassCastException, and all fifteen ids must be found under it.
   */
  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_nick_name is absent, id holds R.id.tv_nick_name at the break and control
    // skips the constructor call. The exception then names that id, and the views found earlier
    // are dropped.
    missingId: {
      // The order of these checks decides only which id is reported when several are missing; each
      // id is stored in id before its lookup so the error path can name it.
      id = R.id.btn_vip;
      ImageView btnVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_right_1;
      ImageView ivRight1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      // The cast assumes the view with this id is a LinearLayout; a view of another class gives
      // ClassCastException rather than the missing-view error.
      id = R.id.ll_vip_details;
      LinearLayout llVipDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVipDetails == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_filing_code;
      RelativeLayout rlFilingCode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFilingCode == null) {
        break missingId;
      }

      id = R.id.rl_private;
      RelativeLayout rlPrivate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPrivate == null) {
        break missingId;
      }

      id = R.id.rl_question;
      RelativeLayout rlQuestion = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlQuestion == null) {
        break missingId;
      }

      id = R.id.rl_vip_root;
      RelativeLayout rlVipRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVipRoot == null) {
        break missingId;
      }

      id = R.id.tv_filing_name;
      TextView tvFilingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilingName == null) {
        break missingId;
      }

      id = R.id.tv_filing_number;
      TextView tvFilingNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilingNumber == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast happens here, so a root
      // that is not a LinearLayout throws ClassCastException even with every child present.
      return new FragmentFourBinding((LinearLayout) rootView, btnVip, ivPortrait, ivRight1,
          llVipDetails, rlAgreement, rlFeedback, rlFilingCode, rlPrivate, rlQuestion, rlVipRoot,
          tvFilingName, tvFilingNumber, tvNickName, tvVersion, tvVipTime);
    }
    // Resolves the numeric id to its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
