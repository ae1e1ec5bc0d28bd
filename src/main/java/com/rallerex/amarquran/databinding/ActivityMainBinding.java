/*
 * Binds the activity_main layout to typed fields for eighteen child views, the CoordinatorLayout
 * root, and a second field that points to that same root. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up each child in field order and returns a binding only
 * when every view is present, throwing with the first absent id otherwise. The binding holds only
 * final references into one inflated tree, so a fresh inflate needs a fresh binding.
 */
package com.rallerex.amarquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.rallerex.amarquran.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bismillahHeader;

  @NonNull
  public final ImageButton btnAbout;

  @NonNull
  public final ImageButton btnMoodAyah;

  @NonNull
  public final ImageButton btnNotification;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageButton btnUnsubscribe;

  /**
   * Holds the same object as rootView rather than a separate child, so this field and getRoot()
   * are interchangeable.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout noResultsLayout;

  @NonNull
  public final RecyclerView rvSurahList;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBismillah;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * bind passes one reference for both rootView and coordinatorLayout, and every other argument
   * has passed a null check.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bismillahHeader,
      @NonNull ImageButton btnAbout, @NonNull ImageButton btnMoodAyah,
      @NonNull ImageButton btnNotification, @NonNull MaterialButton btnRetry,
      @NonNull ImageButton btnUnsubscribe, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout errorLayout, @NonNull EditText etSearch,
      @NonNull ImageView ivClearSearch, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout noResultsLayout, @NonNull RecyclerView rvSurahList,
      @NonNull LinearLayout searchContainer, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull TextView tvBismillah, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bismillahHeader = bismillahHeader;
    this.btnAbout = btnAbout;
    this.btnMoodAyah = btnMoodAyah;
    this.btnNotification = btnNotification;
    this.btnRetry = btnRetry;
    this.btnUnsubscribe = btnUnsubscribe;
    this.coordinatorLayout = coordinatorLayout;
    this.errorLayout = errorLayout;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.loadingLayout = loadingLayout;
    this.noResultsLayout = noResultsLayout;
    this.rvSurahList = rvSurahList;
    this.searchContainer = searchContainer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvBismillah = tvBismillah;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller, so the root has no parent layout
    // params until it is added.
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the layout root and not parent. That root is
    // what bind searches and casts, and addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CoordinatorLayout containing all eighteen child ids, whether
   * built by inflate or inflated elsewhere.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null check breaks to the throw after this block, so the return runs only if all
    // eighteen lookups succeed. Example: with btnRetry and toolbar both missing, btnRetry is
    // checked first, so the message names btnRetry.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bismillahHeader;
      LinearLayout bismillahHeader = ViewBindings.findChildViewById(rootView, id);
      if (bismillahHeader == null) {
        break missingId;
      }

      id = R.id.btnAbout;
      ImageButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnMoodAyah;
      ImageButton btnMoodAyah = ViewBindings.findChildViewById(rootView, id);
      if (btnMoodAyah == null) {
        break missingId;
      }

      id = R.id.btnNotification;
      ImageButton btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnUnsubscribe;
      ImageButton btnUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubscribe == null) {
        break missingId;
      }

      // The root is cast in place instead of searched. Because this cast sits after the first
      // seven lookups, a non-CoordinatorLayout root whose first seven ids exist fails here with
      // ClassCastException. A missing id among those seven is reported first instead.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.noResultsLayout;
      LinearLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }

      id = R.id.rvSurahList;
      RecyclerView rvSurahList = ViewBindings.findChildViewById(rootView, id);
      if (rvSurahList == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBismillah;
      TextView tvBismillah = ViewBindings.findChildViewById(rootView, id);
      if (tvBismillah == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // This repeats the earlier cast of the root, so it cannot fail once that cast has passed.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout, bismillahHeader,
          btnAbout, btnMoodAyah, btnNotification, btnRetry, btnUnsubscribe, coordinatorLayout,
          errorLayout, etSearch, ivClearSearch, loadingLayout, noResultsLayout, rvSurahList,
          searchContainer, swipeRefresh, toolbar, tvBismillah, tvErrorMessage);
    }
    // id still holds the id whose lookup returned null, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
