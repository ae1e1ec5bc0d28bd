/*
 * Wraps the item_mood layout and exposes its emoji and name text views as typed fields. The
 * MaterialCardView root doubles as cardMood. inflate builds the tree and passes it to bind, which
 * resolves the two text views by id and either returns a binding or throws with the first id it
 * could not find.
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

public final class ItemMoodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardMood;

  @NonNull
  public final TextView tvMoodEmoji;

  @NonNull
  public final TextView tvMoodName;

  /**
   * Called only from bind, so rootView and cardMood are always the same object.
   */
  private ItemMoodBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardMood,
      @NonNull TextView tvMoodEmoji, @NonNull TextView tvMoodName) {
    this.rootView = rootView;
    this.cardMood = cardMood;
    this.tvMoodEmoji = tvMoodEmoji;
    this.tvMoodName = tvMoodName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mood, parent, false);
    // attachToParent may be true only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view id that was not found.
    int id;
    missingId: {
      // cardMood is the root itself, so it needs no lookup and can never be reported missing; the
      // cast is its only check.
      MaterialCardView cardMood = (MaterialCardView) rootView;

      id = R.id.tvMoodEmoji;
      TextView tvMoodEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodEmoji == null) {
        break missingId;
      }

      id = R.id.tvMoodName;
      TextView tvMoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodName == null) {
        break missingId;
      }

      return new ItemMoodBinding((MaterialCardView) rootView, cardMood, tvMoodEmoji, tvMoodName);
    }
    // tvMoodEmoji is checked before tvMoodName, so if both are absent the message names
    // tvMoodEmoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
