/*
 * Binds the item_listview_add_app row layout to typed view fields. The inflate methods build the
 * view tree, add it to the parent if asked, and pass it to bind. bind looks up five child views by
 * id and wraps them together with the root. The object keeps no state beyond these references.
 * bind never returns a partly filled object: it throws an exception naming the first view it
 * cannot find.
 */
package com.belneria.fps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belneria.fps.R;

public final class ItemListviewAddAppBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Its type depends on the cast in bind
     * succeeding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CheckBox cbCheckApp;

    @NonNull
    public final ImageView imgIconApp;

    @NonNull
    public final TextView txtNameGame;

    @NonNull
    public final TextView txtSortApp;

    private ItemListviewAddAppBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull CheckBox cbCheckApp, @NonNull ImageView imgIconApp,
            @NonNull TextView txtNameGame, @NonNull TextView txtSortApp) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cbCheckApp = cbCheckApp;
        this.imgIconApp = imgIconApp;
        this.txtNameGame = txtNameGame;
        this.txtSortApp = txtSortApp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListviewAddAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListviewAddAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the parent only supplies layout params and the tree
        // comes back detached. The addView below does the attaching. With attachToParent true and
        // a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_listview_add_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListviewAddAppBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id in the shared variable before the null check. Breaking out of
        // the labelled block therefore leaves id holding the missing view's id for the code after
        // the block. Lookups run in field order, so only the first missing view is reported. For
        // example, if cardView is found but cbCheckApp is not, the message names cbCheckApp.
        missingId: {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cbCheckApp;
            CheckBox cbCheckApp = rootView.findViewById(id);
            if (cbCheckApp == null) {
                break missingId;
            }

            id = R.id.imgIconApp;
            ImageView imgIconApp = rootView.findViewById(id);
            if (imgIconApp == null) {
                break missingId;
            }

            id = R.id.txtNameGame;
            TextView txtNameGame = rootView.findViewById(id);
            if (txtNameGame == null) {
                break missingId;
            }

            id = R.id.txtSortApp;
            TextView txtSortApp = rootView.findViewById(id);
            if (txtSortApp == null) {
                break missingId;
            }

            // Assumes the layout's root is a RelativeLayout. Any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new ItemListviewAddAppBinding((RelativeLayout) rootView, cardView, cbCheckApp,
                    imgIconApp, txtNameGame, txtSortApp);
        }
        // getResourceName returns the qualified name, such as "com.belneria.fps:id/cbCheckApp", so
        // the message names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
