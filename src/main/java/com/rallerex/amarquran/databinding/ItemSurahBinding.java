/*
 * Wraps the item_surah layout and gives typed access to its five text views for a surah's number,
 * names, meaning and info. The MaterialCardView root is exposed both as the root and as cardSurah.
 * The inflate overloads create the tree and delegate to bind. bind resolves each text view by id
 * in a fixed order and stops at the first one missing, turning that id into an exception message.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rallerex.amarquran.R;

public final class ItemSurahBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardSurah;

  @NonNull
  public final TextView tvSurahInfo;

  @NonNull
  public final TextView tvSurahMeaning;

  @NonNull
  public final TextView tvSurahNameArabic;

  @NonNull
  public final TextView tvSurahNameEnglish;

  @NonNull
  public final TextView tvSurahNumber;

  /**
   * Private so that bind is the only way to build a binding. It runs only after all five lookups
   * succeed.
   */
  private ItemSurahBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSurah, @NonNull TextView tvSurahInfo,
      @NonNull TextView tvSurahMeaning, @NonNull TextView tvSurahNameArabic,
      @NonNull TextView tvSurahNameEnglish, @NonNull TextView tvSurahNumber) {
    this.rootView = rootView;
    this.cardSurah = cardSurah;
    this.tvSurahInfo = tvSurahInfo;
    this.tvSurahMeaning = tvSurahMeaning;
    this.tvSurahNameArabic = tvSurahNameArabic;
    this.tvSurahNameEnglish = tvSurahNameEnglish;
    this.tvSurahNumber = tvSurahNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurahBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately below, and
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_surah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurahBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view id that was not found.
    int id;
    missingId: {
      // cardSurah is the root cast directly, so it is never looked up and never named in a
      // missing-view error.
      MaterialCardView cardSurah = (MaterialCardView) rootView;

      // Lookups run in field order; for a layout lacking both tvSurahInfo and tvSurahNumber, the
      // break happens at tvSurahInfo and only that id is reported.
      id = R.id.tvSurahInfo;
      TextView tvSurahInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSurahInfo == null) {
        break missingId;
      }

      id = R.id.tvSurahMeaning;
      TextView tvSurahMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvSurahMeaning == null) {
        break missingId;
      }

      id = R.id.tvSurahNameArabic;
      TextView tvSurahNameArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvSurahNameArabic == null) {
        break missingId;
      }

      id = R.id.tvSurahNameEnglish;
      TextView tvSurahNameEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvSurahNameEnglish == null) {
        break missingId;
      }

      id = R.id.tvSurahNumber;
      TextView tvSurahNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSurahNumber == null) {
        break missingId;
      }

      // Both the rootView and cardSurah arguments are the same view.
      return new ItemSurahBinding((MaterialCardView) rootView, cardSurah, tvSurahInfo,
          tvSurahMeaning, tvSurahNameArabic, tvSurahNameEnglish, tvSurahNumber);
    }
    // Reached only via break; id still holds the failed lookup, which getResourceName expands to a
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
