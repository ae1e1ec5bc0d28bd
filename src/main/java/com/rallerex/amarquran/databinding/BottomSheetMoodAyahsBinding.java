/*
 * Binds the mood bottom sheet layout, whose root is a LinearLayout, to one list and three text
 * views. inflate creates the layout and passes its root to bind. bind finds the four children by
 * id in the order rvMoodAyahs, tvMoodDescription, tvMoodEmoji, tvMoodTitle, and throws on the
 * first one absent; it builds the binding only when all four exist.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerex.amarquran.R;

public final class BottomSheetMoodAyahsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMoodAyahs;

  @NonNull
  public final TextView tvMoodDescription;

  @NonNull
  public final TextView tvMoodEmoji;

  @NonNull
  public final TextView tvMoodTitle;

  private BottomSheetMoodAyahsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMoodAyahs, @NonNull TextView tvMoodDescription,
      @NonNull TextView tvMoodEmoji, @NonNull TextView tvMoodTitle) {
    this.rootView = rootView;
    this.rvMoodAyahs = rvMoodAyahs;
    this.tvMoodDescription = tvMoodDescription;
    this.tvMoodEmoji = tvMoodEmoji;
    this.tvMoodTitle = tvMoodTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMoodAyahsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMoodAyahsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from parent, while attachment
    // is left to the check below.
    View root = inflater.inflate(R.layout.bottom_sheet_mood_ayahs, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMoodAyahsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // If tvMoodDescription and tvMoodTitle were both missing, the break at tvMoodDescription fires
    // first, so that is the id reported.
    missingId: {
      id = R.id.rvMoodAyahs;
      RecyclerView rvMoodAyahs = ViewBindings.findChildViewById(rootView, id);
      if (rvMoodAyahs == null) {
        break missingId;
      }

      id = R.id.tvMoodDescription;
      TextView tvMoodDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodDescription == null) {
        break missingId;
      }

      id = R.id.tvMoodEmoji;
      TextView tvMoodEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodEmoji == null) {
        break missingId;
      }

      id = R.id.tvMoodTitle;
      TextView tvMoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even after all four children were found.
      return new BottomSheetMoodAyahsBinding((LinearLayout) rootView, rvMoodAyahs, tvMoodDescription,
          tvMoodEmoji, tvMoodTitle);
    }
    // The reported name looks like com.rallerex.amarquran:id/tvMoodEmoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
