/*
 * Binds the activity_web_preview layout: a TextView, an ImageView, a TitleBar and the app's own
 * MyFastWebView, all under a LinearLayout root. inflate creates the tree from the layout and
 * passes it to bind. bind checks the four ids in order and builds the object only if all four are
 * found. Otherwise it throws, naming the first id it could not find.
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
import cn.ixmezo.office.common.MyFastWebView;

import com.hjq.bar.TitleBar;

public final class ActivityWebPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot so callers can use it as a content view or add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MyFastWebView webView;

  private ActivityWebPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull ImageView btnShare, @NonNull TitleBar titleBar, @NonNull MyFastWebView webView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML size attributes take effect only once the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even with a parent, so the root is added only once, by the branch below, and
    // only when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_web_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Checked in the order save, share, title bar, web view; if both btn_share and webView are
    // missing, only btn_share is reported.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The lookup needs the layout's view to be a MyFastWebView; the plain type check is only the
      // assignment below.
      id = R.id.webView;
      MyFastWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root element is another type fails here
      // instead of in a lookup.
      return new ActivityWebPreviewBinding((LinearLayout) rootView, btnSave, btnShare, titleBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
