/*
 * Binds the profile_activity_layout tree, whose root is a RegionLimitFocusWrapper, to seven typed
 * fields: a FragmentViewPager, four RegularTextViews, a FullPersistentFocusWrapper and a
 * MediumTextView. Callers either inflate the layout or pass an existing tree to bind, and inflate
 * always ends in bind after any attach. bind looks up the seven children one after another and
 * builds the holder only when all are present, so callers never get a partly filled instance.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.RegionLimitFocusWrapper;
import com.cv.media.lib.ui.focus.FullPersistentFocusWrapper;
import com.cv.media.lib.ui.viewpager.FragmentViewPager;

/**
 * Fields are final and set once in the private constructor, so the holder always points at the
 * views found during bind.
 */
public final class ProfileActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RegionLimitFocusWrapper rootView;

  @NonNull
  public final FragmentViewPager fragmentViewpager;

  @NonNull
  public final RegularTextView leftButtonCache;

  @NonNull
  public final RegularTextView leftButtonFavorite;

  @NonNull
  public final RegularTextView leftButtonHistory;

  @NonNull
  public final RegularTextView leftButtonWatchlist;

  @NonNull
  public final FullPersistentFocusWrapper leftMenu;

  @NonNull
  public final MediumTextView leftTextTitle;

  private ProfileActivityLayoutBinding(@NonNull RegionLimitFocusWrapper rootView,
      @NonNull FragmentViewPager fragmentViewpager, @NonNull RegularTextView leftButtonCache,
      @NonNull RegularTextView leftButtonFavorite, @NonNull RegularTextView leftButtonHistory,
      @NonNull RegularTextView leftButtonWatchlist, @NonNull FullPersistentFocusWrapper leftMenu,
      @NonNull MediumTextView leftTextTitle) {
    this.rootView = rootView;
    this.fragmentViewpager = fragmentViewpager;
    this.leftButtonCache = leftButtonCache;
    this.leftButtonFavorite = leftButtonFavorite;
    this.leftButtonHistory = leftButtonHistory;
    this.leftButtonWatchlist = leftButtonWatchlist;
    this.leftMenu = leftMenu;
    this.leftTextTitle = leftTextTitle;
  }

  @Override
  @NonNull
  public RegionLimitFocusWrapper getRoot() {
    // Typed as RegionLimitFocusWrapper rather than View, so callers can use that class's own
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ProfileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot false, so it returns the layout root with
    // parent-based layout params. A true attachToParent with a null parent then throws from
    // addView.
    View root = inflater.inflate(R.layout.profile_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    // The block runs seven lookups in field order. If left_menu is the first absent view, five
    // finds succeed, id ends as R.id.left_menu and left_text_title is never searched.
    missingId: {
      id = R.id.fragment_viewpager;
      FragmentViewPager fragmentViewpager = rootView.findViewById(id);
      if (fragmentViewpager == null) {
        break missingId;
      }

      id = R.id.left_button_cache;
      RegularTextView leftButtonCache = rootView.findViewById(id);
      if (leftButtonCache == null) {
        break missingId;
      }

      id = R.id.left_button_favorite;
      RegularTextView leftButtonFavorite = rootView.findViewById(id);
      if (leftButtonFavorite == null) {
        break missingId;
      }

      id = R.id.left_button_history;
      RegularTextView leftButtonHistory = rootView.findViewById(id);
      if (leftButtonHistory == null) {
        break missingId;
      }

      id = R.id.left_button_watchlist;
      RegularTextView leftButtonWatchlist = rootView.findViewById(id);
      if (leftButtonWatchlist == null) {
        break missingId;
      }

      id = R.id.left_menu;
      FullPersistentFocusWrapper leftMenu = rootView.findViewById(id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.left_text_title;
      MediumTextView leftTextTitle = rootView.findViewById(id);
      if (leftTextTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a RegionLimitFocusWrapper.
      return new ProfileActivityLayoutBinding((RegionLimitFocusWrapper) rootView,
          fragmentViewpager, leftButtonCache, leftButtonFavorite, leftButtonHistory,
          leftButtonWatchlist, leftMenu, leftTextTitle);
    }
    // The int ID becomes its package:type/entry resource name, so the error says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
