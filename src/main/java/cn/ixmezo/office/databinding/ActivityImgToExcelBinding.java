/*
 * Binds the activity_img_to_excel layout, a LinearLayout containing two TextView buttons and a
 * DWebView. inflate creates the views and bind resolves the three children by id. It throws
 * NullPointerException naming the first id it cannot find, so a returned holder has every field
 * set.
 */
package cn.ixmezo.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

import wendu.dsbridge.DWebView;

public final class ActivityImgToExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnExport;

  @NonNull
  public final DWebView webview;

  private ActivityImgToExcelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEdit,
      @NonNull TextView btnExport, @NonNull DWebView webview) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnExport = btnExport;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgToExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params; addView then attaches the root when
   * asked, and the same root is bound in both cases.
   */
  @NonNull
  public static ActivityImgToExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_img_to_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgToExcelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_export;
      TextView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      // Reached only after btn_edit and btn_export were found; if webview is then missing, id
      // still holds R.id.webview when the block is left, so the message names it.
      id = R.id.webview;
      DWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, since nothing checks its type before this cast.
      return new ActivityImgToExcelBinding((LinearLayout) rootView, btnEdit, btnExport, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
