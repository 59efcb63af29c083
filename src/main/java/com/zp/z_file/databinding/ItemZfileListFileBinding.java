/*
 * Binds the item_zfile_list_file layout to typed fields: a FrameLayout root plus nine required
 * child views, among them a checkbox, name, date and size texts and two images. Both inflate
 * overloads end in bind, the only place instances are made. bind looks up each child by id in a
 * fixed order and stops at the first one absent, reporting that id's resource name in a
 * NullPointerException. All fields are final, so a binding keeps the views found at bind time.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

public final class ItemZfileListFileBinding implements ViewBinding {
    /**
     * Root of the inflated row, returned by getRoot; it must be a FrameLayout for the cast in bind
     * to succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView fileBoxPic;

    @NonNull
    public final CheckBox fileCheckBox;

    @NonNull
    public final TextView fileBoxLabel;

    @NonNull
    public final FrameLayout fileBoxLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView filePic;

    @NonNull
    public final TextView sizeText;

    /**
     * Private, so instances only come from bind after every child view has been found non-null.
     */
    private ItemZfileListFileBinding(@NonNull FrameLayout rootView, @NonNull ImageView fileBoxPic,
                                     @NonNull CheckBox fileCheckBox, @NonNull TextView fileBoxLabel,
                                     @NonNull FrameLayout fileBoxLayout, @NonNull TextView dateText, @NonNull View divider,
                                     @NonNull TextView nameText, @NonNull ImageView filePic, @NonNull TextView sizeText) {
        this.rootView = rootView;
        this.fileBoxPic = fileBoxPic;
        this.fileCheckBox = fileCheckBox;
        this.fileBoxLabel = fileBoxLabel;
        this.fileBoxLayout = fileBoxLayout;
        this.dateText = dateText;
        this.divider = divider;
        this.nameText = nameText;
        this.filePic = filePic;
        this.sizeText = sizeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemZfileListFileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root, so the root's
        // layout_ attributes from XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZfileListFileBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are generated from it. Attaching is done
        // below by hand so that bind receives the inflated root rather than the parent. The parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_zfile_list_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZfileListFileBinding bind(@NonNull View rootView) {
        // Holds the id last looked up, so when the chain stops it names the view that was missing.
        int id;
        // Each lookup runs only if the one before it succeeded; reaching the break means the
        // current id returned null.
        missingId:
        {
            id = R.id.item_zfile_file_box_pic;
            ImageView fileBoxPic = rootView.findViewById(id);
            if (fileBoxPic != null) {
                id = R.id.item_zfile_list_file_box1;
                CheckBox fileCheckBox = rootView.findViewById(id);
                if (fileCheckBox != null) {
                    id = R.id.item_zfile_list_file_box2;
                    TextView fileBoxLabel = rootView.findViewById(id);
                    if (fileBoxLabel != null) {
                        id = R.id.item_zfile_list_file_boxLayout;
                        FrameLayout fileBoxLayout = rootView.findViewById(id);
                        if (fileBoxLayout != null) {
                            id = R.id.item_zfile_list_file_dateTxt;
                            TextView dateText = rootView.findViewById(id);
                            if (dateText != null) {
                                id = R.id.item_zfile_list_file_line;
                                View divider = rootView.findViewById(id);
                                if (divider != null) {
                                    id = R.id.item_zfile_list_file_nameTxt;
                                    TextView nameText = rootView.findViewById(id);
                                    if (nameText != null) {
                                        id = R.id.item_zfile_list_file_pic;
                                        ImageView filePic = rootView.findViewById(id);
                                        if (filePic != null) {
                                            id = R.id.item_zfile_list_file_sizeTxt;
                                            TextView sizeText = rootView.findViewById(id);
                                            if (sizeText != null) {
                                                // The root itself must be a FrameLayout; any other
                                                // root type throws ClassCastException here.
                                                return new ItemZfileListFileBinding((FrameLayout) rootView,
                                                        fileBoxPic,
                                                        fileCheckBox,
                                                        fileBoxLabel,
                                                        fileBoxLayout,
                                                        dateText,
                                                        divider,
                                                        nameText,
                                                        filePic,
                                                        sizeText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the package:type/entry form, so a layout lacking the date view
        // yields a message ending in id/item_zfile_list_file_dateTxt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
