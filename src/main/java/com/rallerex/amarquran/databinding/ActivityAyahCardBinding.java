/*
 * Binds the activity_ayah_card layout to typed fields for eighteen child views plus the
 * CoordinatorLayout root. Both inflate overloads end in bind. bind looks up each child id once and
 * builds an instance only when every lookup succeeds. If any lookup fails, it throws and names the
 * first id that was absent. An instance holds only final view references, so it stays tied to the
 * one view tree it was built from, and each inflate call yields a new tree and a new binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rallerex.amarquran.R;

public final class ActivityAyahCardBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnFontLarge;

  @NonNull
  public final MaterialButton btnFontMedium;

  @NonNull
  public final MaterialButton btnFontSmall;

  @NonNull
  public final ImageButton btnNextTemplate;

  @NonNull
  public final ImageButton btnPrevTemplate;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final FrameLayout cardContainer;

  /**
   * The six template fields are typed as plain View, so they accept any view class and callers
   * must cast to use subtype methods. For the typed fields such as btnShare, a view of an
   * unrelated class under that id fails with ClassCastException inside bind instead.
   */
  @NonNull
  public final View template1;

  @NonNull
  public final View template2;

  @NonNull
  public final View template3;

  @NonNull
  public final View template4;

  @NonNull
  public final View template5;

  @NonNull
  public final View template6;

  @NonNull
  public final TextView tvCardArabic;

  @NonNull
  public final TextView tvCardBangla;

  @NonNull
  public final TextView tvCardSurahInfo;

  /**
   * Instances come only from bind, which passes every argument after its null check has passed.
   */
  private ActivityAyahCardBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnFontLarge,
      @NonNull MaterialButton btnFontMedium, @NonNull MaterialButton btnFontSmall,
      @NonNull ImageButton btnNextTemplate, @NonNull ImageButton btnPrevTemplate,
      @NonNull MaterialButton btnShare, @NonNull FrameLayout cardContainer,
      @NonNull View template1, @NonNull View template2, @NonNull View template3,
      @NonNull View template4, @NonNull View template5, @NonNull View template6,
      @NonNull TextView tvCardArabic, @NonNull TextView tvCardBangla,
      @NonNull TextView tvCardSurahInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnFontLarge = btnFontLarge;
    this.btnFontMedium = btnFontMedium;
    this.btnFontSmall = btnFontSmall;
    this.btnNextTemplate = btnNextTemplate;
    this.btnPrevTemplate = btnPrevTemplate;
    this.btnShare = btnShare;
    this.cardContainer = cardContainer;
    this.template1 = template1;
    this.template2 = template2;
    this.template3 = template3;
    this.template4 = template4;
    this.template5 = template5;
    this.template6 = template6;
    this.tvCardArabic = tvCardArabic;
    this.tvCardBangla = tvCardBangla;
    this.tvCardSurahInfo = tvCardSurahInfo;
  }

  /**
   * Returns the same CoordinatorLayout reference that bind received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout params and is not attached; the caller
   * attaches getRoot() itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivityAyahCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAyahCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false because inflate with true returns parent instead of the new root,
    // and bind would then search and cast the wrong view. parent still supplies layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_ayah_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CoordinatorLayout holding these ids, not only one built by
   * inflate. Lookups run in field order and stop at the first null.
   */
  @NonNull
  public static ActivityAyahCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this block to the throw below, so the return is reached only
    // when all eighteen lookups succeed. Example: if btnShare and template3 are both absent,
    // btnShare is checked first, its break fires, and the message names btnShare.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnFontLarge;
      MaterialButton btnFontLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnFontLarge == null) {
        break missingId;
      }

      id = R.id.btnFontMedium;
      MaterialButton btnFontMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnFontMedium == null) {
        break missingId;
      }

      id = R.id.btnFontSmall;
      MaterialButton btnFontSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSmall == null) {
        break missingId;
      }

      id = R.id.btnNextTemplate;
      ImageButton btnNextTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTemplate == null) {
        break missingId;
      }

      id = R.id.btnPrevTemplate;
      ImageButton btnPrevTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevTemplate == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.template1;
      View template1 = ViewBindings.findChildViewById(rootView, id);
      if (template1 == null) {
        break missingId;
      }

      id = R.id.template2;
      View template2 = ViewBindings.findChildViewById(rootView, id);
      if (template2 == null) {
        break missingId;
      }

      id = R.id.template3;
      View template3 = ViewBindings.findChildViewById(rootView, id);
      if (template3 == null) {
        break missingId;
      }

      id = R.id.template4;
      View template4 = ViewBindings.findChildViewById(rootView, id);
      if (template4 == null) {
        break missingId;
      }

      id = R.id.template5;
      View template5 = ViewBindings.findChildViewById(rootView, id);
      if (template5 == null) {
        break missingId;
      }

      id = R.id.template6;
      View template6 = ViewBindings.findChildViewById(rootView, id);
      if (template6 == null) {
        break missingId;
      }

      id = R.id.tvCardArabic;
      TextView tvCardArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvCardArabic == null) {
        break missingId;
      }

      id = R.id.tvCardBangla;
      TextView tvCardBangla = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBangla == null) {
        break missingId;
      }

      id = R.id.tvCardSurahInfo;
      TextView tvCardSurahInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSurahInfo == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout; any other root type raises ClassCastException
      // here, and only after every child lookup has passed.
      return new ActivityAyahCardBinding((CoordinatorLayout) rootView, btnBack, btnDownload,
          btnFontLarge, btnFontMedium, btnFontSmall, btnNextTemplate, btnPrevTemplate, btnShare,
          cardContainer, template1, template2, template3, template4, template5, template6,
          tvCardArabic, tvCardBangla, tvCardSurahInfo);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
