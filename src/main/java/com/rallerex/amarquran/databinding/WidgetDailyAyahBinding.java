/*
 * Wraps the widget_daily_ayah layout, a FrameLayout root that holds a refresh ImageButton and
 * three text views for an ayah's Arabic and Bangla text and its surah info. The root is also
 * exposed as widgetContainer. Both inflate overloads build the tree and pass it to bind. bind
 * finds each child by id, then casts the root, and either returns a binding or throws naming the
 * first missing view.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerex.amarquran.R;

public final class WidgetDailyAyahBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnWidgetRefresh;

  @NonNull
  public final TextView tvWidgetAyahArabic;

  @NonNull
  public final TextView tvWidgetAyahBangla;

  @NonNull
  public final TextView tvWidgetSurahInfo;

  @NonNull
  public final FrameLayout widgetContainer;

  /**
   * Only bind calls this; rootView and widgetContainer receive the same FrameLayout.
   */
  private WidgetDailyAyahBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnWidgetRefresh, @NonNull TextView tvWidgetAyahArabic,
      @NonNull TextView tvWidgetAyahBangla, @NonNull TextView tvWidgetSurahInfo,
      @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.btnWidgetRefresh = btnWidgetRefresh;
    this.tvWidgetAyahArabic = tvWidgetAyahArabic;
    this.tvWidgetAyahBangla = tvWidgetAyahBangla;
    this.tvWidgetSurahInfo = tvWidgetSurahInfo;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDailyAyahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDailyAyahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.widget_daily_ayah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDailyAyahBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view id that was not found.
    int id;
    missingId: {
      // The refresh button is looked up first, so if it and any text view are both absent the
      // error names btnWidgetRefresh.
      id = R.id.btnWidgetRefresh;
      ImageButton btnWidgetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetRefresh == null) {
        break missingId;
      }

      id = R.id.tvWidgetAyahArabic;
      TextView tvWidgetAyahArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetAyahArabic == null) {
        break missingId;
      }

      id = R.id.tvWidgetAyahBangla;
      TextView tvWidgetAyahBangla = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetAyahBangla == null) {
        break missingId;
      }

      id = R.id.tvWidgetSurahInfo;
      TextView tvWidgetSurahInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSurahInfo == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported before a root
      // that is not a FrameLayout could fail the cast.
      FrameLayout widgetContainer = (FrameLayout) rootView;

      return new WidgetDailyAyahBinding((FrameLayout) rootView, btnWidgetRefresh, tvWidgetAyahArabic,
          tvWidgetAyahBangla, tvWidgetSurahInfo, widgetContainer);
    }
    // id holds the last id assigned before the break. getResourceName converts it to a readable
    // resource name, which the NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
