/*
 * Binds the mv_video_details_choose_series_cache layout, a LinearLayout root, to its
 * ValorGridViewEx and inner LinearLayout. Both inflate overloads build the tree, optionally add it
 * to a parent, and pass it to bind. bind finds the two children by ID and only then calls the
 * private constructor.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.ValorGridViewEx;

public final class MvVideoDetailsChooseSeriesCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValorGridViewEx gvDetailsKeyGridSeasonCache;

  @NonNull
  public final LinearLayout llSeasonsCache;

  /**
   * Private, so instances are only made by bind once both children have been found.
   */
  private MvVideoDetailsChooseSeriesCacheBinding(@NonNull LinearLayout rootView,
      @NonNull ValorGridViewEx gvDetailsKeyGridSeasonCache, @NonNull LinearLayout llSeasonsCache) {
    this.rootView = rootView;
    this.gvDetailsKeyGridSeasonCache = gvDetailsKeyGridSeasonCache;
    this.llSeasonsCache = llSeasonsCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root, which bind needs. The
    // manual addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.mv_video_details_choose_series_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesCacheBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    missingId: {
      id = R.id.gv_details_key_grid_season_cache;
      ValorGridViewEx gvDetailsKeyGridSeasonCache = rootView.findViewById(id);
      if (gvDetailsKeyGridSeasonCache == null) {
        break missingId;
      }

      id = R.id.ll_seasons_cache;
      LinearLayout llSeasonsCache = rootView.findViewById(id);
      if (llSeasonsCache == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // lookups succeed.
      return new MvVideoDetailsChooseSeriesCacheBinding((LinearLayout) rootView,
          gvDetailsKeyGridSeasonCache, llSeasonsCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
