/*
 * Holds typed references to the 27 views of the activity_add_mode layout: an EditText, ImageViews,
 * a RecyclerView, RelativeLayouts, SwitchCompat toggles and TextViews. inflate builds the view
 * tree and hands it to bind. bind looks up each id in field order, stops at the first one that is
 * absent and throws with that id's name. Only when all 27 are found does bind call the private
 * constructor, so a binding never holds a null view. getRoot returns the top LinearLayout.
 */
package com.belneria.fps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belneria.fps.R;

public final class ActivityAddModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrow2;

  @NonNull
  public final ImageView imgAuto;

  @NonNull
  public final ImageView imgBackAdd;

  @NonNull
  public final ImageView imgBluetooth;

  @NonNull
  public final ImageView imgBrigymess;

  @NonNull
  public final ImageView imgMobiData;

  @NonNull
  public final ImageView imgRotation;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgSound;

  @NonNull
  public final RecyclerView recycImage;

  @NonNull
  public final RelativeLayout rlBrigymess;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlSound;

  /**
   * The four toggle fields are androidx SwitchCompat, not the platform Switch. Code that reads or
   * sets their checked state works through that class.
   */
  @NonNull
  public final SwitchCompat stAuto;

  @NonNull
  public final SwitchCompat stBluetooth;

  @NonNull
  public final SwitchCompat stMobiData;

  @NonNull
  public final SwitchCompat stRotation;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtBluetooth;

  @NonNull
  public final TextView txtBrigymess;

  @NonNull
  public final TextView txtOnandOff;

  @NonNull
  public final TextView txtPercentBrigymess;

  @NonNull
  public final TextView txtRotation;

  @NonNull
  public final TextView txtShortcut;

  @NonNull
  public final TextView txtSound;

  /**
   * Private and called only from bind. The parameter order matches the field order, so adding a
   * view means changing the parameter list, the assignments and the call in bind together.
   */
  private ActivityAddModeBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
      @NonNull ImageView imgArrow, @NonNull ImageView imgArrow2, @NonNull ImageView imgAuto,
      @NonNull ImageView imgBackAdd, @NonNull ImageView imgBluetooth,
      @NonNull ImageView imgBrigymess, @NonNull ImageView imgMobiData,
      @NonNull ImageView imgRotation, @NonNull ImageView imgSave, @NonNull ImageView imgSound,
      @NonNull RecyclerView recycImage, @NonNull RelativeLayout rlBrigymess,
      @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlSound,
      @NonNull SwitchCompat stAuto, @NonNull SwitchCompat stBluetooth,
      @NonNull SwitchCompat stMobiData, @NonNull SwitchCompat stRotation,
      @NonNull TextView txtAuto, @NonNull TextView txtBluetooth, @NonNull TextView txtBrigymess,
      @NonNull TextView txtOnandOff, @NonNull TextView txtPercentBrigymess,
      @NonNull TextView txtRotation, @NonNull TextView txtShortcut, @NonNull TextView txtSound) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.imgArrow = imgArrow;
    this.imgArrow2 = imgArrow2;
    this.imgAuto = imgAuto;
    this.imgBackAdd = imgBackAdd;
    this.imgBluetooth = imgBluetooth;
    this.imgBrigymess = imgBrigymess;
    this.imgMobiData = imgMobiData;
    this.imgRotation = imgRotation;
    this.imgSave = imgSave;
    this.imgSound = imgSound;
    this.recycImage = recycImage;
    this.rlBrigymess = rlBrigymess;
    this.rlSave = rlSave;
    this.rlSound = rlSound;
    this.stAuto = stAuto;
    this.stBluetooth = stBluetooth;
    this.stMobiData = stMobiData;
    this.stRotation = stRotation;
    this.txtAuto = txtAuto;
    this.txtBluetooth = txtBluetooth;
    this.txtBrigymess = txtBrigymess;
    this.txtOnandOff = txtOnandOff;
    this.txtPercentBrigymess = txtPercentBrigymess;
    this.txtRotation = txtRotation;
    this.txtShortcut = txtShortcut;
    this.txtSound = txtSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the result stays detached until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and the parent, if given, only supplies
    // layout params for it. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, starting here. findViewById searches rootView and all of its
      // descendants, so a view is found however deeply it is nested.
      id = R.id.edtName;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgArrow2;
      ImageView imgArrow2 = rootView.findViewById(id);
      if (imgArrow2 == null) {
        break missingId;
      }

      id = R.id.imgAuto;
      ImageView imgAuto = rootView.findViewById(id);
      if (imgAuto == null) {
        break missingId;
      }

      // The id names imgBackAdd and rlSave are also looked up by the add-application binding. Each
      // binding searches only the tree it was given, so the two never share view objects.
      id = R.id.imgBackAdd;
      ImageView imgBackAdd = rootView.findViewById(id);
      if (imgBackAdd == null) {
        break missingId;
      }

      id = R.id.imgBluetooth;
      ImageView imgBluetooth = rootView.findViewById(id);
      if (imgBluetooth == null) {
        break missingId;
      }

      id = R.id.imgBrigymess;
      ImageView imgBrigymess = rootView.findViewById(id);
      if (imgBrigymess == null) {
        break missingId;
      }

      id = R.id.imgMobiData;
      ImageView imgMobiData = rootView.findViewById(id);
      if (imgMobiData == null) {
        break missingId;
      }

      id = R.id.imgRotation;
      ImageView imgRotation = rootView.findViewById(id);
      if (imgRotation == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.imgSound;
      ImageView imgSound = rootView.findViewById(id);
      if (imgSound == null) {
        break missingId;
      }

      id = R.id.recycImage;
      RecyclerView recycImage = rootView.findViewById(id);
      if (recycImage == null) {
        break missingId;
      }

      id = R.id.rlBrigymess;
      RelativeLayout rlBrigymess = rootView.findViewById(id);
      if (rlBrigymess == null) {
        break missingId;
      }

      id = R.id.rlSave;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rlSound;
      RelativeLayout rlSound = rootView.findViewById(id);
      if (rlSound == null) {
        break missingId;
      }

      // Worked case: if the layout lacks stAuto, the fifteen lookups above succeed and this one
      // returns null. id stays R.id.stAuto, and the break skips the remaining eleven views, so
      // only that first missing id is reported.
      id = R.id.stAuto;
      SwitchCompat stAuto = rootView.findViewById(id);
      if (stAuto == null) {
        break missingId;
      }

      id = R.id.stBluetooth;
      SwitchCompat stBluetooth = rootView.findViewById(id);
      if (stBluetooth == null) {
        break missingId;
      }

      id = R.id.stMobiData;
      SwitchCompat stMobiData = rootView.findViewById(id);
      if (stMobiData == null) {
        break missingId;
      }

      id = R.id.stRotation;
      SwitchCompat stRotation = rootView.findViewById(id);
      if (stRotation == null) {
        break missingId;
      }

      id = R.id.txtAuto;
      TextView txtAuto = rootView.findViewById(id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txtBluetooth;
      TextView txtBluetooth = rootView.findViewById(id);
      if (txtBluetooth == null) {
        break missingId;
      }

      id = R.id.txtBrigymess;
      TextView txtBrigymess = rootView.findViewById(id);
      if (txtBrigymess == null) {
        break missingId;
      }

      id = R.id.txtOnandOff;
      TextView txtOnandOff = rootView.findViewById(id);
      if (txtOnandOff == null) {
        break missingId;
      }

      id = R.id.txtPercentBrigymess;
      TextView txtPercentBrigymess = rootView.findViewById(id);
      if (txtPercentBrigymess == null) {
        break missingId;
      }

      id = R.id.txtRotation;
      TextView txtRotation = rootView.findViewById(id);
      if (txtRotation == null) {
        break missingId;
      }

      id = R.id.txtShortcut;
      TextView txtShortcut = rootView.findViewById(id);
      if (txtShortcut == null) {
        break missingId;
      }

      id = R.id.txtSound;
      TextView txtSound = rootView.findViewById(id);
      if (txtSound == null) {
        break missingId;
      }

      // All 27 views are non-null here. The cast requires the root passed to bind to be a
      // LinearLayout; otherwise ClassCastException is thrown instead of a binding being returned.
      return new ActivityAddModeBinding((LinearLayout) rootView, edtName, imgArrow, imgArrow2,
          imgAuto, imgBackAdd, imgBluetooth, imgBrigymess, imgMobiData, imgRotation, imgSave,
          imgSound, recycImage, rlBrigymess, rlSave, rlSound, stAuto, stBluetooth, stMobiData,
          stRotation, txtAuto, txtBluetooth, txtBrigymess, txtOnandOff, txtPercentBrigymess,
          txtRotation, txtShortcut, txtSound);
    }
    // getResourceName gives the full name of the id kept from the failed lookup, in the form
    // package:id/entry. The exception message then appends that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
