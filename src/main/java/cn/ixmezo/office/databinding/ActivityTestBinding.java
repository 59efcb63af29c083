/*
 * Ties the activity_test layout to its single MyFastWebView. inflate hands the new tree to bind,
 * which looks up the webView id. bind then returns the binding or throws a NullPointerException
 * naming that id. The root is cast to LinearLayout without a check.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.ixmezo.office.R;
import cn.ixmezo.office.common.MyFastWebView;

/**
 * Binding for activity_test: each field is the view of that id, non-null once bind returns.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFastWebView webView;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull MyFastWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent here,
    // and a null parent throws.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives the one lookup an exit to the shared throw, with id still naming
    // the view tried.
    missingId: {
      id = R.id.webView;
      MyFastWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      return new ActivityTestBinding((LinearLayout) rootView, webView);
    }
    // Turns the failed id back into its resource name, so the exception reads as the layout's id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
