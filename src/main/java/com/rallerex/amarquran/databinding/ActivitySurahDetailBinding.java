/*
 * Holds typed, non-null references to the views of the surah detail screen layout, so callers can
 * reach them without doing their own lookups. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up each required child by id, in alphabetical order of field name,
 * and builds the binding only when all of them are found. Otherwise it throws, naming the first id
 * it could not find. The root must be a CoordinatorLayout and is exposed both through getRoot and
 * through the coordinatorLayout field. All fields are final and set once in the private
 * constructor, so a binding's references never change after bind returns.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rallerex.amarquran.R;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind too, and each call returns a new binding from a fresh lookup.
 */
public final class ActivitySurahDetailBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it, and it is the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar audioLoadingProgress;

  @NonNull
  public final MaterialCardView audioPlayerCard;

  @NonNull
  public final LinearLayout ayahSearchContainer;

  @NonNull
  public final MaterialButton btnGoToAyah;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageButton btnStop;

  /**
   * This field is not looked up by id: bind assigns the root itself here, so it and getRoot return
   * the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final EditText etAyahSearch;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView rvAyahList;

  @NonNull
  public final LinearLayout surahHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBismillahSurah;

  @NonNull
  public final TextView tvCurrentAyah;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvNowPlaying;

  @NonNull
  public final TextView tvSurahInfo;

  @NonNull
  public final TextView tvSurahNameArabic;

  @NonNull
  public final TextView tvSurahNameEnglish;

  /**
   * The constructor only stores what bind passes. Several parameters share a type (seven
   * TextViews, four ImageButtons, four LinearLayouts, two MaterialButtons), so swapping two
   * arguments in bind would still compile but wire the wrong views.
   */
  private ActivitySurahDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar audioLoadingProgress,
      @NonNull MaterialCardView audioPlayerCard, @NonNull LinearLayout ayahSearchContainer,
      @NonNull MaterialButton btnGoToAyah, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPlayPause, @NonNull ImageButton btnPrevious,
      @NonNull MaterialButton btnRetry, @NonNull ImageButton btnStop,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout errorLayout,
      @NonNull EditText etAyahSearch, @NonNull LinearLayout loadingLayout,
      @NonNull RecyclerView rvAyahList, @NonNull LinearLayout surahHeader,
      @NonNull Toolbar toolbar, @NonNull TextView tvBismillahSurah,
      @NonNull TextView tvCurrentAyah, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvNowPlaying, @NonNull TextView tvSurahInfo,
      @NonNull TextView tvSurahNameArabic, @NonNull TextView tvSurahNameEnglish) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.audioLoadingProgress = audioLoadingProgress;
    this.audioPlayerCard = audioPlayerCard;
    this.ayahSearchContainer = ayahSearchContainer;
    this.btnGoToAyah = btnGoToAyah;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.btnRetry = btnRetry;
    this.btnStop = btnStop;
    this.coordinatorLayout = coordinatorLayout;
    this.errorLayout = errorLayout;
    this.etAyahSearch = etAyahSearch;
    this.loadingLayout = loadingLayout;
    this.rvAyahList = rvAyahList;
    this.surahHeader = surahHeader;
    this.toolbar = toolbar;
    this.tvBismillahSurah = tvBismillahSurah;
    this.tvCurrentAyah = tvCurrentAyah;
    this.tvErrorMessage = tvErrorMessage;
    this.tvNowPlaying = tvNowPlaying;
    this.tvSurahInfo = tvSurahInfo;
    this.tvSurahNameArabic = tvSurahNameArabic;
    this.tvSurahNameEnglish = tvSurahNameEnglish;
  }

  /**
   * Returns the view the binding was built from, typed as CoordinatorLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the layout file are not applied
   * against any container.
   */
  @NonNull
  public static ActivitySurahDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurahDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to build the root's layout params and
    // returns the inflated root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_surah_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Fails at once rather than returning a binding with null fields. rootView must be this layout's
   * CoordinatorLayout root, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivitySurahDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Checks follow alphabetical field order. If both btnNext and toolbar were absent, btnNext is
    // checked first, breaks out, and is the id reported; reaching the return inside the block
    // means every lookup succeeded.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById yields null when no view under rootView has this id. A view that has the
      // id but is of another class fails with ClassCastException at this assignment instead.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.audioLoadingProgress;
      ProgressBar audioLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioLoadingProgress == null) {
        break missingId;
      }

      id = R.id.audioPlayerCard;
      MaterialCardView audioPlayerCard = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCard == null) {
        break missingId;
      }

      id = R.id.ayahSearchContainer;
      LinearLayout ayahSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (ayahSearchContainer == null) {
        break missingId;
      }

      id = R.id.btnGoToAyah;
      MaterialButton btnGoToAyah = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToAyah == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnStop;
      ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not updated here. A root of another type
      // fails with ClassCastException before the remaining lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.etAyahSearch;
      EditText etAyahSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAyahSearch == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rvAyahList;
      RecyclerView rvAyahList = ViewBindings.findChildViewById(rootView, id);
      if (rvAyahList == null) {
        break missingId;
      }

      id = R.id.surahHeader;
      LinearLayout surahHeader = ViewBindings.findChildViewById(rootView, id);
      if (surahHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBismillahSurah;
      TextView tvBismillahSurah = ViewBindings.findChildViewById(rootView, id);
      if (tvBismillahSurah == null) {
        break missingId;
      }

      id = R.id.tvCurrentAyah;
      TextView tvCurrentAyah = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAyah == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvNowPlaying;
      TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlaying == null) {
        break missingId;
      }

      id = R.id.tvSurahInfo;
      TextView tvSurahInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSurahInfo == null) {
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

      // The root is cast again for the constructor, so rootView and coordinatorLayout end up
      // holding the identical view.
      return new ActivitySurahDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          audioLoadingProgress, audioPlayerCard, ayahSearchContainer, btnGoToAyah, btnNext,
          btnPlayPause, btnPrevious, btnRetry, btnStop, coordinatorLayout, errorLayout, etAyahSearch,
          loadingLayout, rvAyahList, surahHeader, toolbar, tvBismillahSurah, tvCurrentAyah,
          tvErrorMessage, tvNowPlaying, tvSurahInfo, tvSurahNameArabic, tvSurahNameEnglish);
    }
    // The name has the form package:type/entry, for example com.rallerex.amarquran:id/toolbar,
    // which is more useful in a crash report than the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so no caller receives a binding with an empty field. The message joins
    // the fixed prefix with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
