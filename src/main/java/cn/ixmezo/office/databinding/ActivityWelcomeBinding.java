/*
 * Ties the activity_welcome layout to its banner, next button, title image and text. inflate
 * always ends in bind. bind finds the four children by id in order and returns a binding holding
 * them all. If a lookup fails, it throws naming the first missing id, and later ids are never
 * tried. The root must be a ConstraintLayout, as the cast is unchecked.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.ixmezo.office.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for activity_welcome: each field is the view of that id, non-null once bind returns.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager bannerView, @NonNull TextView btnNext, @NonNull ImageView ivTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnNext = btnNext;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, if attachToParent is true, added to parent afterwards;
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the single throw after this block. Because id is set before
    // each lookup, the error always names the view that was missing, never one found earlier.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      // iv_banner_title fills ivTitle, so the field name is not the id.
      id = R.id.iv_banner_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, bannerView, btnNext, ivTitle, tvContent);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
