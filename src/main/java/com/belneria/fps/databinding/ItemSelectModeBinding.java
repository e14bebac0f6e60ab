/*
 * Binds the item_select_mode row layout to two image views and a text view under a RelativeLayout
 * root. inflate creates the tree detached, adds it to the parent only on request, and then calls
 * bind. bind finds each child by id and builds the object only when all three exist.
 */
package com.belneria.fps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belneria.fps.R;

public final class ItemSelectModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imvCheckitemSelectMode;

    @NonNull
    public final ImageView imvItemSelectMode;

    @NonNull
    public final TextView txtItemSelectMode;

    private ItemSelectModeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imvCheckitemSelectMode, @NonNull ImageView imvItemSelectMode,
            @NonNull TextView txtItemSelectMode) {
        this.rootView = rootView;
        this.imvCheckitemSelectMode = imvCheckitemSelectMode;
        this.imvItemSelectMode = imvItemSelectMode;
        this.txtItemSelectMode = txtItemSelectMode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while still using the parent for layout
        // params. The conditional addView below is the only attach step.
        View root = inflater.inflate(R.layout.item_select_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectModeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The layout ids here use underscores (for example imv_itemSelectMode), while the fields
        // drop them. Renaming an id in the layout means changing the matching line here. After a
        // break, id holds whichever of the three lookups failed.
        missingId: {
            id = R.id.imv_CheckitemSelectMode;
            ImageView imvCheckitemSelectMode = rootView.findViewById(id);
            if (imvCheckitemSelectMode == null) {
                break missingId;
            }

            id = R.id.imv_itemSelectMode;
            ImageView imvItemSelectMode = rootView.findViewById(id);
            if (imvItemSelectMode == null) {
                break missingId;
            }

            id = R.id.txt_item_select_mode;
            TextView txtItemSelectMode = rootView.findViewById(id);
            if (txtItemSelectMode == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new ItemSelectModeBinding((RelativeLayout) rootView, imvCheckitemSelectMode,
                    imvItemSelectMode, txtItemSelectMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
