/*
 * Binds a layout_special_topic view tree rooted in a FrameLayout, keeping six child views found by
 * id plus the root itself a second time as stFrame. inflate builds the tree, optionally attaches
 * it, and passes the root to bind, which checks each child in turn and stops at the first that is
 * missing. Only a fully resolved set of views reaches the private constructor, so every public
 * field is non-null.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.recycle.FocusRecyclerViewTV;

public final class LayoutSpecialTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btFavorites;

  @NonNull
  public final LinearLayout layoutSpecialTitle;

  @NonNull
  public final ImageView stBg;

  @NonNull
  public final TextView stDescription;

  @NonNull
  public final FocusRecyclerViewTV stDetail;

  /**
   * stFrame refers to the same object as the root, since bind assigns it from rootView without a
   * lookup.
   */
  @NonNull
  public final FrameLayout stFrame;

  @NonNull
  public final TextView tvSeriesTitle;

  private LayoutSpecialTopicBinding(@NonNull FrameLayout rootView, @NonNull Button btFavorites,
      @NonNull LinearLayout layoutSpecialTitle, @NonNull ImageView stBg,
      @NonNull TextView stDescription, @NonNull FocusRecyclerViewTV stDetail,
      @NonNull FrameLayout stFrame, @NonNull TextView tvSeriesTitle) {
    this.rootView = rootView;
    this.btFavorites = btFavorites;
    this.layoutSpecialTitle = layoutSpecialTitle;
    this.stBg = stBg;
    this.stDescription = stDescription;
    this.stDetail = stDetail;
    this.stFrame = stFrame;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is then added to a parent
    // that must not be null.
    View root = inflater.inflate(R.layout.layout_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecialTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_favorites;
      Button btFavorites = rootView.findViewById(id);
      if (btFavorites == null) {
        break missingId;
      }

      id = R.id.layout_special_title;
      LinearLayout layoutSpecialTitle = rootView.findViewById(id);
      if (layoutSpecialTitle == null) {
        break missingId;
      }

      id = R.id.st_bg;
      ImageView stBg = rootView.findViewById(id);
      if (stBg == null) {
        break missingId;
      }

      id = R.id.st_description;
      TextView stDescription = rootView.findViewById(id);
      if (stDescription == null) {
        break missingId;
      }

      id = R.id.st_detail;
      // Because of the declared FocusRecyclerViewTV type, a view with id st_detail of another
      // class fails with ClassCastException here rather than at the null check.
      FocusRecyclerViewTV stDetail = rootView.findViewById(id);
      if (stDetail == null) {
        break missingId;
      }

      // No findViewById is done for stFrame because the root is used directly, so it needs no null
      // check or error id.
      FrameLayout stFrame = (FrameLayout) rootView;

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = rootView.findViewById(id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      return new LayoutSpecialTopicBinding((FrameLayout) rootView, btFavorites, layoutSpecialTitle,
          stBg, stDescription, stDetail, stFrame, tvSeriesTitle);
    }
    // id holds the last id assigned before the break. For example, with st_bg absent it names
    // st_bg, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
