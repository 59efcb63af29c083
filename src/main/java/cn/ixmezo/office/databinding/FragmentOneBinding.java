/*
 * Gives typed access to the views of the fragment_one layout: a Banner, a SmartRefreshLayout and a
 * RecyclerView from their libraries, alongside image and text views. The inflate overloads create
 * the tree and pass it to bind. bind finds fourteen child ids in a fixed order, casts each to its
 * expected class, and constructs the instance only if all of them are present. A missing id ends
 * bind with an exception naming it, and the root must be a LinearLayout. Instances hold only these
 * references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixmezo.office.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnNewDoc;

  @NonNull
  public final ImageView btnNewExcel;

  @NonNull
  public final ImageView btnNewImport;

  @NonNull
  public final ImageView btnNewPpt;

  @NonNull
  public final ImageView ivListBack;

  @NonNull
  public final ImageView ivListDel;

  @NonNull
  public final ImageView ivListEdit;

  @NonNull
  public final ImageView ivListOrder;

  @NonNull
  public final ImageView ivListSortBy;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private: only bind calls it, and only after checking every argument for null, so the non-null
   * annotations on the fields hold.
   */
  private FragmentOneBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnNewDoc, @NonNull ImageView btnNewExcel, @NonNull ImageView btnNewImport,
      @NonNull ImageView btnNewPpt, @NonNull ImageView ivListBack, @NonNull ImageView ivListDel,
      @NonNull ImageView ivListEdit, @NonNull ImageView ivListOrder, @NonNull ImageView ivListSortBy,
      @NonNull RecyclerView rlvList, @NonNull SmartRefreshLayout srlLayout,
      @NonNull TextView tvListTitle, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnNewDoc = btnNewDoc;
    this.btnNewExcel = btnNewExcel;
    this.btnNewImport = btnNewImport;
    this.btnNewPpt = btnNewPpt;
    this.ivListBack = ivListBack;
    this.ivListDel = ivListDel;
    this.ivListEdit = ivListEdit;
    this.ivListOrder = ivListOrder;
    this.ivListSortBy = ivListSortBy;
    this.rlvList = rlvList;
    this.srlLayout = srlLayout;
    this.tvListTitle = tvListTitle;
    this.tvSearch = tvSearch;
  }

  /**
   * Returns the LinearLayout itself rather than a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and its root has no
   * parent-based layout params.
   */
  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; the explicit addView below is the only
    // attaching step, and it runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind happens after any attach, leaving the root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: a layout with every view but srl_layout passes the first eleven checks and breaks
    // with id equal to R.id.srl_layout. The message then names that id, and tv_list_title and
    // tv_search are never checked.
    missingId: {
      id = R.id.banner;
      // Each id is written to id before its lookup so the shared error path after the block can
      // report it.
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_new_doc;
      ImageView btnNewDoc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNewDoc == null) {
        break missingId;
      }

      id = R.id.btn_new_excel;
      ImageView btnNewExcel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNewExcel == null) {
        break missingId;
      }

      id = R.id.btn_new_import;
      ImageView btnNewImport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNewImport == null) {
        break missingId;
      }

      id = R.id.btn_new_ppt;
      ImageView btnNewPpt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNewPpt == null) {
        break missingId;
      }

      id = R.id.iv_list_back;
      ImageView ivListBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivListBack == null) {
        break missingId;
      }

      id = R.id.iv_list_del;
      ImageView ivListDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivListDel == null) {
        break missingId;
      }

      id = R.id.iv_list_edit;
      ImageView ivListEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivListEdit == null) {
        break missingId;
      }

      id = R.id.iv_list_order;
      ImageView ivListOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivListOrder == null) {
        break missingId;
      }

      id = R.id.iv_list_sort_by;
      ImageView ivListSortBy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivListSortBy == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      // A view with this id that is not a RecyclerView throws ClassCastException here instead of
      // taking the missing-view path.
      RecyclerView rlvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when no check broke out of the block; the root cast can still throw
      // ClassCastException.
      return new FragmentOneBinding((LinearLayout) rootView, banner, btnNewDoc, btnNewExcel,
          btnNewImport, btnNewPpt, ivListBack, ivListDel, ivListEdit, ivListOrder, ivListSortBy,
          rlvList, srlLayout, tvListTitle, tvSearch);
    }
    // Runs only after a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
