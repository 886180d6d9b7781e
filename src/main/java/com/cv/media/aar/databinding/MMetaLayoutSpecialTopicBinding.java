/*
 * Binds the special topic layout resource to typed fields under a FrameLayout root: two
 * ImageViews, three RegularTextViews, a MediumTextView, a LinearLayout and a HorizontalGridView.
 * inflate builds the tree and passes the root to bind. bind looks up these eight children by id in
 * field order and throws naming the first one absent. The root is exposed both as getRoot() and as
 * stFrame, so it needs no lookup.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MMetaLayoutSpecialTopicBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the same object as stFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RegularTextView btnFavorites;

  @NonNull
  public final LinearLayout layoutSpecialTitle;

  @NonNull
  public final RegularTextView mMetaTotalCount;

  @NonNull
  public final ImageView stBg;

  @NonNull
  public final FrameLayout stFrame;

  @NonNull
  public final MediumTextView stName;

  @NonNull
  public final HorizontalGridView stRecyclerView;

  @NonNull
  public final RegularTextView tvSeriesTitle;

  /**
   * Private, and bind is the only caller, so every field is non-null once built.
   */
  private MMetaLayoutSpecialTopicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack, @NonNull RegularTextView btnFavorites,
      @NonNull LinearLayout layoutSpecialTitle, @NonNull RegularTextView mMetaTotalCount,
      @NonNull ImageView stBg, @NonNull FrameLayout stFrame, @NonNull MediumTextView stName,
      @NonNull HorizontalGridView stRecyclerView, @NonNull RegularTextView tvSeriesTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFavorites = btnFavorites;
    this.layoutSpecialTitle = layoutSpecialTitle;
    this.mMetaTotalCount = mMetaTotalCount;
    this.stBg = stBg;
    this.stFrame = stFrame;
    this.stName = stName;
    this.stRecyclerView = stRecyclerView;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is done below, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.m_meta_layout_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutSpecialTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // Lookups follow field order. With both st_bg and tv_series_title missing, the error names
    // st_bg, because the block exits at the first null.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_favorites;
      RegularTextView btnFavorites = rootView.findViewById(id);
      if (btnFavorites == null) {
        break missingId;
      }

      id = R.id.layout_special_title;
      LinearLayout layoutSpecialTitle = rootView.findViewById(id);
      if (layoutSpecialTitle == null) {
        break missingId;
      }

      id = R.id.m_meta_total_count;
      RegularTextView mMetaTotalCount = rootView.findViewById(id);
      if (mMetaTotalCount == null) {
        break missingId;
      }

      id = R.id.st_bg;
      ImageView stBg = rootView.findViewById(id);
      if (stBg == null) {
        break missingId;
      }

      // Reached only after five lookups succeed. A root that is not a FrameLayout then fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout stFrame = (FrameLayout) rootView;

      id = R.id.st_name;
      MediumTextView stName = rootView.findViewById(id);
      if (stName == null) {
        break missingId;
      }

      id = R.id.st_recycler_view;
      // The generic findViewById casts to HorizontalGridView at this assignment. A view of another
      // class under st_recycler_view therefore throws ClassCastException instead of breaking.
      HorizontalGridView stRecyclerView = rootView.findViewById(id);
      if (stRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      RegularTextView tvSeriesTitle = rootView.findViewById(id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      return new MMetaLayoutSpecialTopicBinding((FrameLayout) rootView, btnBack, btnFavorites,
          layoutSpecialTitle, mMetaTotalCount, stBg, stFrame, stName, stRecyclerView, tvSeriesTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
