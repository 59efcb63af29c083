/*
 * Binds the activity_img_to_text layout: three TextView buttons, an EditText and a PhotoView under
 * a LinearLayout root. inflate produces the view tree and bind finds the five children by id in
 * field order. It returns a holder only when all exist, and otherwise throws NullPointerException
 * carrying the resource name of the first one missing.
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

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityImgToTextBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it comes from the argument to bind rather than
   * from a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnExport;

  @NonNull
  public final TextView btnTxtToWord;

  @NonNull
  public final EditText etText;

  @NonNull
  public final PhotoView photoView;

  private ActivityImgToTextBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull TextView btnExport, @NonNull TextView btnTxtToWord, @NonNull EditText etText,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnExport = btnExport;
    this.btnTxtToWord = btnTxtToWord;
    this.etText = etText;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied as layout params, and the caller
   * must place the returned root itself.
   */
  @NonNull
  public static ActivityImgToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_img_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgToTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check breaks to the statements after the block instead of returning; e.g. if
    // et_text is absent, btn_copy, btn_export and btn_txt_to_word are found first, id stays
    // R.id.et_text, and photo_view is never searched.
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_export;
      TextView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_txt_to_word;
      TextView btnTxtToWord = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtToWord == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new ActivityImgToTextBinding((LinearLayout) rootView, btnCopy, btnExport, btnTxtToWord,
          etText, photoView);
    }
    // getResourceName is called only on this failure path, turning the numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
