/*
 * Gives typed access to the mv_video_details_choose_series layout: a LinearLayout root containing
 * a ValorGridViewEx, an inner LinearLayout and a TextView. Every route to an instance goes through
 * bind, which the inflate overloads call after creating and optionally attaching the tree. bind
 * requires all three children, found in a fixed order, before the holder is built.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.ValorGridViewEx;

public final class MvVideoDetailsChooseSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValorGridViewEx gvDetailsKeyGridSeason;

  @NonNull
  public final LinearLayout llSeasons;

  @NonNull
  public final TextView tvSeasonName;

  private MvVideoDetailsChooseSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull ValorGridViewEx gvDetailsKeyGridSeason, @NonNull LinearLayout llSeasons,
      @NonNull TextView tvSeasonName) {
    this.rootView = rootView;
    this.gvDetailsKeyGridSeason = gvDetailsKeyGridSeason;
    this.llSeasons = llSeasons;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mv_video_details_choose_series, parent, false);
    // The attach is done here rather than by the inflater, so bind always receives the layout root
    // and not the parent. Attaching with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    // If ll_seasons is absent, the grid is found first, then id is left at R.id.ll_seasons and
    // tv_season_name is never looked up.
    missingId: {
      id = R.id.gv_details_key_grid_season;
      ValorGridViewEx gvDetailsKeyGridSeason = rootView.findViewById(id);
      if (gvDetailsKeyGridSeason == null) {
        break missingId;
      }

      id = R.id.ll_seasons;
      LinearLayout llSeasons = rootView.findViewById(id);
      if (llSeasons == null) {
        break missingId;
      }

      id = R.id.tv_season_name;
      TextView tvSeasonName = rootView.findViewById(id);
      if (tvSeasonName == null) {
        break missingId;
      }

      return new MvVideoDetailsChooseSeriesBinding((LinearLayout) rootView, gvDetailsKeyGridSeason,
          llSeasons, tvSeasonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
