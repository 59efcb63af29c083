/*
 * Ties the activity_camera layout to typed fields. inflate builds the view tree and always passes
 * it to bind. bind looks up each required child by id in a fixed order, then either returns a
 * binding holding all four or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, since bind casts it unchecked.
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
import com.otaliastudios.cameraview.CameraView;

/**
 * Binding for activity_camera: each field is the view of that id, non-null once bind returns.
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPick;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAnim, @NonNull CameraView camera, @NonNull ImageView ivCover, @NonNull TextView tvPick) {
    this.rootView = rootView;
    this.tvAnim = tvAnim;
    this.camera = camera;
    this.ivCover = ivCover;
    this.tvPick = tvPick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, with parent used only for layout params. When
    // attachToParent is true it is added afterwards, so a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // missingId labels a block. A null lookup breaks out of it to the shared throw below, and id
    // still holds the id last tried, so the message names exactly that view.
    missingId: {
      id = R.id.tv_camera_hint;
      TextView tvAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvAnim == null) {
        break missingId;
      }
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }
      id = R.id.iv_take;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.iv_album;
      TextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
        break missingId;
      }
      // Field names do not follow the ids: tv_camera_hint fills tvAnim, iv_take fills ivCover and
      // iv_album fills tvPick.
      return new ActivityCameraBinding((ConstraintLayout) rootView, tvAnim, camera, ivCover, tvPick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
