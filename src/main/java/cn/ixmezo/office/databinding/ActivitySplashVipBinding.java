/*
 * Binds the activity_splash_vip layout: two RelativeLayouts, a LinearLayout, two RecyclerViews and
 * a TitleBar from the com.hjq.bar library, all under a LinearLayout root. Inflation and binding
 * are split, so inflate only creates the tree, and bind does every lookup and builds the object
 * through the private constructor. Because all six lookups must succeed before construction, a
 * layout variant that drops any one of these ids makes bind throw, rather than leaving that field
 * null.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

import com.hjq.bar.TitleBar;

public final class ActivitySplashVipBinding implements ViewBinding {
  /**
   * Not a public field like the children, so getRoot is the only way to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBuy;

  @NonNull
  public final RelativeLayout btnJump;

  @NonNull
  public final LinearLayout llHeadRoot;

  @NonNull
  public final RecyclerView rlvPayList;

  @NonNull
  public final RecyclerView rlvStoreList;

  @NonNull
  public final TitleBar title;

  /**
   * btnBuy and btnJump share a type, as do rlvPayList and rlvStoreList, so the arguments must stay
   * in step with the parameter order; swapping two of them would still compile and silently cross
   * the fields.
   */
  private ActivitySplashVipBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBuy,
      @NonNull RelativeLayout btnJump, @NonNull LinearLayout llHeadRoot,
      @NonNull RecyclerView rlvPayList, @NonNull RecyclerView rlvStoreList,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnJump = btnJump;
    this.llHeadRoot = llHeadRoot;
    this.rlvPayList = rlvPayList;
    this.rlvStoreList = rlvStoreList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; callers such as an activity pass getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; it is attached in the
    // next step only when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_splash_vip, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashVipBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The two RecyclerView lookups differ only by id, rlv_pay_list then rlv_store_list, so a
    // missing list is reported by its own id name. If both are missing, only rlv_pay_list is
    // reported.
    missingId: {
      id = R.id.btn_buy;
      RelativeLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_jump;
      RelativeLayout btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.ll_head_root;
      LinearLayout llHeadRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHeadRoot == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySplashVipBinding((LinearLayout) rootView, btnBuy, btnJump, llHeadRoot,
          rlvPayList, rlvStoreList, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message can be
    // traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
