/*
 * Binds the item_mode layout to four typed child views and its LinearLayout root. The inflate
 * methods create the detached tree, optionally add it to the given parent, then delegate to bind.
 * bind resolves each child by id in a fixed order and stops at the first one that is absent. The
 * result holds only view references, so one instance belongs to one inflated tree.
 */
package com.belneria.fps.databinding;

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

import com.belneria.fps.R;

public final class ItemModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgModeSelect;

    @NonNull
    public final RelativeLayout rlClickModeItem;

    @NonNull
    public final TextView txtNameMode;

    @NonNull
    public final TextView txtTitleItemMode;

    private ItemModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgModeSelect,
            @NonNull RelativeLayout rlClickModeItem, @NonNull TextView txtNameMode,
            @NonNull TextView txtTitleItemMode) {
        this.rootView = rootView;
        this.imgModeSelect = imgModeSelect;
        this.rlClickModeItem = rlClickModeItem;
        this.txtNameMode = txtNameMode;
        this.txtTitleItemMode = txtTitleItemMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so the inflater never attaches the view itself. Attaching
        // happens only through addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is overwritten before each lookup, so after a break it still holds the id that
        // failed. The lines after the block rely on this.
        missingId: {
            id = R.id.imgModeSelect;
            ImageView imgModeSelect = rootView.findViewById(id);
            if (imgModeSelect == null) {
                break missingId;
            }

            id = R.id.rlClickModeItem;
            RelativeLayout rlClickModeItem = rootView.findViewById(id);
            if (rlClickModeItem == null) {
                break missingId;
            }

            id = R.id.txtNameMode;
            TextView txtNameMode = rootView.findViewById(id);
            if (txtNameMode == null) {
                break missingId;
            }

            id = R.id.txtTitleItemMode;
            TextView txtTitleItemMode = rootView.findViewById(id);
            if (txtTitleItemMode == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even when
            // every child was found.
            return new ItemModeBinding((LinearLayout) rootView, imgModeSelect, rlClickModeItem,
                    txtNameMode, txtTitleItemMode);
        }
        // getResourceName turns the integer id into its qualified name for the message. It throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
