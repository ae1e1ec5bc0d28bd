/*
 * Wraps the item_mood_ayah layout, whose root is a MaterialCardView, so callers reach its share
 * icon and four text views through typed fields instead of repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and either
 * returns a binding with every field filled or throws. Fields are set once in the private
 * constructor, so one binding always points at the views of a single inflated tree.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rallerex.amarquran.R;

public final class ItemMoodAyahBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnShareAyah;

  @NonNull
  public final TextView tvArabicText;

  @NonNull
  public final TextView tvAyahNumber;

  @NonNull
  public final TextView tvBanglaText;

  @NonNull
  public final TextView tvReference;

  private ItemMoodAyahBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnShareAyah, @NonNull TextView tvArabicText,
      @NonNull TextView tvAyahNumber, @NonNull TextView tvBanglaText,
      @NonNull TextView tvReference) {
    this.rootView = rootView;
    this.btnShareAyah = btnShareAyah;
    this.tvArabicText = tvArabicText;
    this.tvAyahNumber = tvAyahNumber;
    this.tvBanglaText = tvBanglaText;
    this.tvReference = tvReference;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodAyahBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the card without layout params from any parent and leaves
    // it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodAyahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag fixed at false lets a parent supply layout params while the
    // returned view stays the card, not the parent. Adding it by hand afterwards gives the
    // attached result. attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.item_mood_ayah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodAyahBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view id that was not found.
    int id;
    missingId: {
      id = R.id.btnShareAyah;
      ImageView btnShareAyah = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAyah == null) {
        break missingId;
      }

      id = R.id.tvArabicText;
      TextView tvArabicText = ViewBindings.findChildViewById(rootView, id);
      if (tvArabicText == null) {
        break missingId;
      }

      id = R.id.tvAyahNumber;
      TextView tvAyahNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAyahNumber == null) {
        break missingId;
      }

      id = R.id.tvBanglaText;
      TextView tvBanglaText = ViewBindings.findChildViewById(rootView, id);
      if (tvBanglaText == null) {
        break missingId;
      }

      id = R.id.tvReference;
      TextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ItemMoodAyahBinding((MaterialCardView) rootView, btnShareAyah, tvArabicText,
          tvAyahNumber, tvBanglaText, tvReference);
    }
    // Reached only through a break, with id set to the first lookup that failed. getResourceName
    // turns that int into its full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
