/*
 * Gives typed access to the views of the activity_add_application layout. inflate turns the layout
 * into a view tree and passes it to bind. bind finds eight views in it by id, and the private
 * constructor stores them together with the root. bind checks the views one by one in a fixed
 * order and stops at the first one that is absent, so a binding exists only when every view was
 * found. getRoot returns the top LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belneria.fps.R;

public final class ActivityAddApplicationBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it receives to LinearLayout, so this is the same
   * object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBackAdd;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final ImageView imgSortApp;

  @NonNull
  public final RecyclerView recycApps;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final RelativeLayout rlSortApp;

  @NonNull
  public final TextView txtNameSort;

  /**
   * Private, so bind is its only caller, and every field it fills has already passed a null check.
   */
  private ActivityAddApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBackAdd, @NonNull ImageView imgSort, @NonNull ImageView imgSortApp,
      @NonNull RecyclerView recycApps, @NonNull RelativeLayout rlSave,
      @NonNull RelativeLayout rlSort, @NonNull RelativeLayout rlSortApp,
      @NonNull TextView txtNameSort) {
    this.rootView = rootView;
    this.imgBackAdd = imgBackAdd;
    this.imgSort = imgSort;
    this.imgSortApp = imgSortApp;
    this.recycApps = recycApps;
    this.rlSave = rlSave;
    this.rlSort = rlSort;
    this.rlSortApp = rlSortApp;
    this.txtNameSort = txtNameSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and the parent, if given, only supplies
    // layout params for it. The attach is done by the next step. With attachToParent true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgBackAdd;
      ImageView imgBackAdd = rootView.findViewById(id);
      if (imgBackAdd == null) {
        break missingId;
      }

      id = R.id.imgSort;
      ImageView imgSort = rootView.findViewById(id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.imgSortApp;
      ImageView imgSortApp = rootView.findViewById(id);
      if (imgSortApp == null) {
        break missingId;
      }

      id = R.id.recycApps;
      RecyclerView recycApps = rootView.findViewById(id);
      if (recycApps == null) {
        break missingId;
      }

      id = R.id.rlSave;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rlSort;
      RelativeLayout rlSort = rootView.findViewById(id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.rlSortApp;
      RelativeLayout rlSortApp = rootView.findViewById(id);
      if (rlSortApp == null) {
        break missingId;
      }

      id = R.id.txtNameSort;
      TextView txtNameSort = rootView.findViewById(id);
      if (txtNameSort == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast needs the root to be a
      // LinearLayout; otherwise it throws ClassCastException.
      return new ActivityAddApplicationBinding((LinearLayout) rootView, imgBackAdd, imgSort,
          imgSortApp, recycApps, rlSave, rlSort, rlSortApp, txtNameSort);
    }
    // Turns the id saved at the break into its full resource name. For example, a layout without
    // txtNameSort fails with a message ending in id/txtNameSort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
