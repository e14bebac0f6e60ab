/*
 * Holds typed references to the 25 views of the activity_main2 layout, whose root is a ScrollView
 * rather than a LinearLayout. inflate builds the tree and passes it to bind. bind fetches each
 * view by id in field order, and the first absent one ends the search with a NullPointerException
 * naming that id. When all views are present, bind hands them to the private constructor, so every
 * public field of a binding is non-null. getRoot returns the ScrollView.
 */
package com.belneria.fps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belneria.fps.R;

public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Typed ScrollView to match the cast in bind. getRoot narrows its return type to the same class,
   * so callers get a ScrollView without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button boost;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final ImageView follow;

  @NonNull
  public final TextView followtxt;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final Button ipad;

  @NonNull
  public final Button launch;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView marqueeText;

  @NonNull
  public final ImageView moreapps;

  @NonNull
  public final TextView moretxt;

  @NonNull
  public final RadioButton radiobutton;

  @NonNull
  public final RadioButton radiobutton2;

  @NonNull
  public final RadioButton radiobutton3;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final TextView removetxt;

  @NonNull
  public final TextView subtxt;

  @NonNull
  public final ImageView youtube;

  /**
   * Private, so only bind constructs a binding, and only after all 25 lookups pass. The parameters
   * follow the field order, and the call in bind must list them the same way.
   */
  private ActivityMain2Binding(@NonNull ScrollView rootView, @NonNull Button boost,
      @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull ImageView follow, @NonNull TextView followtxt,
      @NonNull ImageView instagram, @NonNull Button ipad, @NonNull Button launch,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull TextView marqueeText,
      @NonNull ImageView moreapps, @NonNull TextView moretxt, @NonNull RadioButton radiobutton,
      @NonNull RadioButton radiobutton2, @NonNull RadioButton radiobutton3,
      @NonNull RadioGroup radiogroup, @NonNull TextView removetxt, @NonNull TextView subtxt,
      @NonNull ImageView youtube) {
    this.rootView = rootView;
    this.boost = boost;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.follow = follow;
    this.followtxt = followtxt;
    this.instagram = instagram;
    this.ipad = ipad;
    this.launch = launch;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.marqueeText = marqueeText;
    this.moreapps = moreapps;
    this.moretxt = moretxt;
    this.radiobutton = radiobutton;
    this.radiobutton2 = radiobutton2;
    this.radiobutton3 = radiobutton3;
    this.radiogroup = radiogroup;
    this.removetxt = removetxt;
    this.subtxt = subtxt;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; the parent, if given, only shapes its layout
    // params. A true attachToParent needs a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First lookup. Each later block overwrites id before calling findViewById, so at any break,
      // id holds the id of the lookup that just failed.
      id = R.id.boost;
      Button boost = rootView.findViewById(id);
      if (boost == null) {
        break missingId;
      }

      // Resource ids use underscores while fields use camelCase. card_view becomes cardView and
      // card_view2 becomes cardView2, so finding a field from its id name needs this mapping.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.card_view4;
      CardView cardView4 = rootView.findViewById(id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.follow;
      ImageView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followtxt;
      TextView followtxt = rootView.findViewById(id);
      if (followtxt == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = rootView.findViewById(id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.ipad;
      Button ipad = rootView.findViewById(id);
      if (ipad == null) {
        break missingId;
      }

      id = R.id.launch;
      Button launch = rootView.findViewById(id);
      if (launch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.marqueeText;
      TextView marqueeText = rootView.findViewById(id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.moreapps;
      ImageView moreapps = rootView.findViewById(id);
      if (moreapps == null) {
        break missingId;
      }

      id = R.id.moretxt;
      TextView moretxt = rootView.findViewById(id);
      if (moretxt == null) {
        break missingId;
      }

      // The three RadioButtons and the RadioGroup are each looked up on their own. findViewById
      // searches the whole tree under rootView, so they are found wherever they sit in it.
      id = R.id.radiobutton;
      RadioButton radiobutton = rootView.findViewById(id);
      if (radiobutton == null) {
        break missingId;
      }

      id = R.id.radiobutton2;
      RadioButton radiobutton2 = rootView.findViewById(id);
      if (radiobutton2 == null) {
        break missingId;
      }

      id = R.id.radiobutton3;
      RadioButton radiobutton3 = rootView.findViewById(id);
      if (radiobutton3 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = rootView.findViewById(id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.removetxt;
      TextView removetxt = rootView.findViewById(id);
      if (removetxt == null) {
        break missingId;
      }

      id = R.id.subtxt;
      TextView subtxt = rootView.findViewById(id);
      if (subtxt == null) {
        break missingId;
      }

      id = R.id.youtube;
      ImageView youtube = rootView.findViewById(id);
      if (youtube == null) {
        break missingId;
      }

      // Every view was found. The cast requires the root to be a ScrollView, so passing a view of
      // another class throws ClassCastException here.
      return new ActivityMain2Binding((ScrollView) rootView, boost, cardView, cardView2, cardView3,
          cardView4, follow, followtxt, instagram, ipad, launch, linearLayout, linearLayout2,
          linearLayout3, linearLayout4, linearLayout5, marqueeText, moreapps, moretxt, radiobutton,
          radiobutton2, radiobutton3, radiogroup, removetxt, subtxt, youtube);
    }
    // If youtube, the last lookup, is absent, all 24 earlier views were found and then discarded,
    // and the message ends in id/youtube.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
