/*
 * Binds the activity_landing layout to typed fields for fourteen child views plus its
 * ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks each id in field order, returns a binding only if all are present, and otherwise throws
 * an exception that names the first absent id. The binding keeps only final references into that
 * one tree.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerex.amarquran.R;

public final class ActivityLandingBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any TextView or subclass found under this id passes bind, and callers
   * get only the TextView API without a cast.
   */
  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final LinearLayout buttonsSection;

  @NonNull
  public final LinearLayout feature1;

  @NonNull
  public final LinearLayout feature2;

  @NonNull
  public final LinearLayout feature3;

  @NonNull
  public final LinearLayout featuresSection;

  @NonNull
  public final ImageView ivLandingLogo;

  /**
   * Typed as plain View, so any view class under this id is accepted and no subtype check happens
   * in bind.
   */
  @NonNull
  public final View priceGlow;

  @NonNull
  public final FrameLayout priceSection;

  @NonNull
  public final TextView tvBismillahLanding;

  @NonNull
  public final TextView tvFooterNote;

  @NonNull
  public final TextView tvLandingAppName;

  @NonNull
  public final TextView tvLandingSubtitle;

  @NonNull
  public final TextView tvPrice;

  /**
   * Called only from bind, with every argument already confirmed non-null.
   */
  private ActivityLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRegister, @NonNull LinearLayout buttonsSection,
      @NonNull LinearLayout feature1, @NonNull LinearLayout feature2,
      @NonNull LinearLayout feature3, @NonNull LinearLayout featuresSection,
      @NonNull ImageView ivLandingLogo, @NonNull View priceGlow, @NonNull FrameLayout priceSection,
      @NonNull TextView tvBismillahLanding, @NonNull TextView tvFooterNote,
      @NonNull TextView tvLandingAppName, @NonNull TextView tvLandingSubtitle,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.buttonsSection = buttonsSection;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.featuresSection = featuresSection;
    this.ivLandingLogo = ivLandingLogo;
    this.priceGlow = priceGlow;
    this.priceSection = priceSection;
    this.tvBismillahLanding = tvBismillahLanding;
    this.tvFooterNote = tvFooterNote;
    this.tvLandingAppName = tvLandingAppName;
    this.tvLandingSubtitle = tvLandingSubtitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the returned root carries no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root rather than parent. bind needs
    // that root for its id searches and its ConstraintLayout cast; parent only lends layout params
    // here.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing all fourteen ids, including a
   * view inflated elsewhere.
   */
  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block early and skips the return. Example: with feature2 and
    // tvPrice both missing, feature2 is reached first, so the exception names feature2 and tvPrice
    // is never looked up.
    missingId: {
      id = R.id.btnRegister;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.buttonsSection;
      LinearLayout buttonsSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSection == null) {
        break missingId;
      }

      id = R.id.feature1;
      LinearLayout feature1 = ViewBindings.findChildViewById(rootView, id);
      if (feature1 == null) {
        break missingId;
      }

      id = R.id.feature2;
      LinearLayout feature2 = ViewBindings.findChildViewById(rootView, id);
      if (feature2 == null) {
        break missingId;
      }

      id = R.id.feature3;
      LinearLayout feature3 = ViewBindings.findChildViewById(rootView, id);
      if (feature3 == null) {
        break missingId;
      }

      id = R.id.featuresSection;
      LinearLayout featuresSection = ViewBindings.findChildViewById(rootView, id);
      if (featuresSection == null) {
        break missingId;
      }

      id = R.id.ivLandingLogo;
      ImageView ivLandingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingLogo == null) {
        break missingId;
      }

      id = R.id.priceGlow;
      View priceGlow = ViewBindings.findChildViewById(rootView, id);
      if (priceGlow == null) {
        break missingId;
      }

      id = R.id.priceSection;
      FrameLayout priceSection = ViewBindings.findChildViewById(rootView, id);
      if (priceSection == null) {
        break missingId;
      }

      id = R.id.tvBismillahLanding;
      TextView tvBismillahLanding = ViewBindings.findChildViewById(rootView, id);
      if (tvBismillahLanding == null) {
        break missingId;
      }

      id = R.id.tvFooterNote;
      TextView tvFooterNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterNote == null) {
        break missingId;
      }

      id = R.id.tvLandingAppName;
      TextView tvLandingAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingAppName == null) {
        break missingId;
      }

      id = R.id.tvLandingSubtitle;
      TextView tvLandingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if it is not a ConstraintLayout; this is
      // checked only after all fourteen children were found.
      return new ActivityLandingBinding((ConstraintLayout) rootView, btnRegister, buttonsSection,
          feature1, feature2, feature3, featuresSection, ivLandingLogo, priceGlow, priceSection,
          tvBismillahLanding, tvFooterNote, tvLandingAppName, tvLandingSubtitle, tvPrice);
    }
    // id holds the id of the lookup that returned null, since every lookup assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
