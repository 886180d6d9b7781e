/*
 * Keeps typed references to the four CoverFocusRecyclerView lists inside
 * R.layout.layout_vod_filter, whose root must be a LinearLayout. Both inflate overloads build the
 * view tree and then hand it to bind. Callers that already hold an inflated root can call bind
 * directly. bind finds every child before the private constructor runs, so a binding is only ever
 * built with all four lists present. The instance holds no other state, and getRoot returns
 * exactly the view that was bound.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.recycle.CoverFocusRecyclerView;

public final class LayoutVodFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoverFocusRecyclerView filterListGenre;

  @NonNull
  public final CoverFocusRecyclerView filterListRating;

  @NonNull
  public final CoverFocusRecyclerView filterListRegion;

  @NonNull
  public final CoverFocusRecyclerView filterListYear;

  private LayoutVodFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CoverFocusRecyclerView filterListGenre,
      @NonNull CoverFocusRecyclerView filterListRating,
      @NonNull CoverFocusRecyclerView filterListRegion,
      @NonNull CoverFocusRecyclerView filterListYear) {
    this.rootView = rootView;
    this.filterListGenre = filterListGenre;
    this.filterListRating = filterListRating;
    this.filterListRegion = filterListRegion;
    this.filterListYear = filterListYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root's layout params are
    // read from it while attaching is left to the lines below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_vod_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodFilterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.filter_list_genre;
      CoverFocusRecyclerView filterListGenre = rootView.findViewById(id);
      if (filterListGenre == null) {
        break missingId;
      }

      id = R.id.filter_list_rating;
      CoverFocusRecyclerView filterListRating = rootView.findViewById(id);
      if (filterListRating == null) {
        break missingId;
      }

      id = R.id.filter_list_region;
      CoverFocusRecyclerView filterListRegion = rootView.findViewById(id);
      if (filterListRegion == null) {
        break missingId;
      }

      id = R.id.filter_list_year;
      CoverFocusRecyclerView filterListYear = rootView.findViewById(id);
      if (filterListYear == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast throws ClassCastException if the bound root is not a
      // LinearLayout.
      return new LayoutVodFilterBinding((LinearLayout) rootView, filterListGenre, filterListRating,
          filterListRegion, filterListYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
