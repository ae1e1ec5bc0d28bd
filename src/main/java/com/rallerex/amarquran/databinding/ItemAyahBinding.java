/*
 * Binds one ayah row layout, whose root is a MaterialCardView, to two image buttons and three text
 * views. inflate creates the row, and bind looks up the children by id, throwing a
 * NullPointerException that names the first missing one. The root is exposed twice, through
 * getRoot and as cardAyah.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rallerex.amarquran.R;

public final class ItemAyahBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnCreateCard;

  @NonNull
  public final ImageButton btnPlayAyah;

  /**
   * This field is not found by id: bind stores the root here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView cardAyah;

  @NonNull
  public final TextView tvArabicText;

  @NonNull
  public final TextView tvAyahNumber;

  @NonNull
  public final TextView tvBanglaTranslation;

  private ItemAyahBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnCreateCard,
      @NonNull ImageButton btnPlayAyah, @NonNull MaterialCardView cardAyah,
      @NonNull TextView tvArabicText, @NonNull TextView tvAyahNumber,
      @NonNull TextView tvBanglaTranslation) {
    this.rootView = rootView;
    this.btnCreateCard = btnCreateCard;
    this.btnPlayAyah = btnPlayAyah;
    this.cardAyah = cardAyah;
    this.tvArabicText = tvArabicText;
    this.tvAyahNumber = tvAyahNumber;
    this.tvBanglaTranslation = tvBanglaTranslation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAyahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent
   * without adding it. Passing true adds it at once and requires a non-null parent.
   */
  @NonNull
  public static ItemAyahBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ayah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAyahBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Order is btnCreateCard, btnPlayAyah, then the three TextViews. If btnPlayAyah and
    // tvArabicText were both missing, btnPlayAyah is reported.
    missingId: {
      id = R.id.btnCreateCard;
      ImageButton btnCreateCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCard == null) {
        break missingId;
      }

      id = R.id.btnPlayAyah;
      ImageButton btnPlayAyah = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAyah == null) {
        break missingId;
      }

      // Cast rather than looked up, so id keeps its previous value. A root that is not a
      // MaterialCardView throws ClassCastException here, not the missing-view exception.
      MaterialCardView cardAyah = (MaterialCardView) rootView;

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

      id = R.id.tvBanglaTranslation;
      TextView tvBanglaTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvBanglaTranslation == null) {
        break missingId;
      }

      // rootView and cardAyah are passed as separate arguments but are the same view.
      return new ItemAyahBinding((MaterialCardView) rootView, btnCreateCard, btnPlayAyah, cardAyah,
          tvArabicText, tvAyahNumber, tvBanglaTranslation);
    }
    // A missing number view would be reported as com.rallerex.amarquran:id/tvAyahNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
