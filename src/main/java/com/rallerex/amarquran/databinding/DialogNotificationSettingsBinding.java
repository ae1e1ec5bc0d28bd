/*
 * Gives typed access to the notification settings dialog: a close button, a time picker row, an
 * on/off switch and three text views inside a CardView root. inflate creates the layout and hands
 * the root to bind, which searches for the six children by id. It constructs the binding only
 * after each one is found, and otherwise throws with the name of the first missing one. Fields are
 * final, so the references stay fixed for the binding's lifetime.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rallerex.amarquran.R;

public final class DialogNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final LinearLayout layoutTimePicker;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final TextView tvNotificationTime;

  @NonNull
  public final TextView tvPreviewAyah;

  @NonNull
  public final TextView tvPreviewTranslation;

  /**
   * Private, so bind is the only entry point. The three TextView parameters share a type, so their
   * argument order in bind decides which view lands in which field.
   */
  private DialogNotificationSettingsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnClose, @NonNull LinearLayout layoutTimePicker,
      @NonNull SwitchMaterial switchNotification, @NonNull TextView tvNotificationTime,
      @NonNull TextView tvPreviewAyah, @NonNull TextView tvPreviewTranslation) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutTimePicker = layoutTimePicker;
    this.switchNotification = switchNotification;
    this.tvNotificationTime = tvNotificationTime;
    this.tvPreviewAyah = tvPreviewAyah;
    this.tvPreviewTranslation = tvPreviewTranslation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the dialog's own root; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_notification_settings, parent, false);
    // addView on a null parent throws, so passing attachToParent as true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Lookups run btnClose, layoutTimePicker, switchNotification, then the three TextViews. A
    // layout missing both btnClose and tvPreviewAyah reports btnClose.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutTimePicker;
      LinearLayout layoutTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePicker == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchMaterial switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tvNotificationTime;
      TextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      id = R.id.tvPreviewAyah;
      TextView tvPreviewAyah = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewAyah == null) {
        break missingId;
      }

      id = R.id.tvPreviewTranslation;
      TextView tvPreviewTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTranslation == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the CardView cast is the last check,
      // and it throws ClassCastException for any other root type.
      return new DialogNotificationSettingsBinding((CardView) rootView, btnClose, layoutTimePicker,
          switchNotification, tvNotificationTime, tvPreviewAyah, tvPreviewTranslation);
    }
    // For example, a missing toggle is reported as com.rallerex.amarquran:id/switchNotification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
