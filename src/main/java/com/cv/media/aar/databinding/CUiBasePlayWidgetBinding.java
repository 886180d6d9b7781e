/*
 * Binds the c_ui_base_play_widget layout to typed fields: a ConstraintLayout root holding the play
 * indicator, info area, mask, poster and play container. Inflating goes through bind, which looks
 * up all five children by id in a fixed order. It builds the instance only when each one is found;
 * the first absent child aborts binding with a NullPointerException naming its id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.column.widget.IndicatorView;

public final class CUiBasePlayWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView cUiPlayIndicator;

  @NonNull
  public final FrameLayout cUiPlayInfoArea;

  @NonNull
  public final ColumnSpecificImageView cUiPlayMask;

  @NonNull
  public final ColumnSpecificImageView cUiPlayPoster;

  @NonNull
  public final FrameLayout cUiPlayView;

  private CUiBasePlayWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView cUiPlayIndicator, @NonNull FrameLayout cUiPlayInfoArea,
      @NonNull ColumnSpecificImageView cUiPlayMask, @NonNull ColumnSpecificImageView cUiPlayPoster,
      @NonNull FrameLayout cUiPlayView) {
    this.rootView = rootView;
    this.cUiPlayIndicator = cUiPlayIndicator;
    this.cUiPlayInfoArea = cUiPlayInfoArea;
    this.cUiPlayMask = cUiPlayMask;
    this.cUiPlayPoster = cUiPlayPoster;
    this.cUiPlayView = cUiPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiBasePlayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiBasePlayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.c_ui_base_play_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiBasePlayWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Children are checked in the order indicator, info area, mask, poster, play view, so when
    // several are missing only the first in that order is reported.
    missingId: {
      id = R.id.c_ui_play_indicator;
      IndicatorView cUiPlayIndicator = rootView.findViewById(id);
      if (cUiPlayIndicator == null) {
        break missingId;
      }

      id = R.id.c_ui_play_info_area;
      FrameLayout cUiPlayInfoArea = rootView.findViewById(id);
      if (cUiPlayInfoArea == null) {
        break missingId;
      }

      id = R.id.c_ui_play_mask;
      ColumnSpecificImageView cUiPlayMask = rootView.findViewById(id);
      if (cUiPlayMask == null) {
        break missingId;
      }

      id = R.id.c_ui_play_poster;
      ColumnSpecificImageView cUiPlayPoster = rootView.findViewById(id);
      if (cUiPlayPoster == null) {
        break missingId;
      }

      id = R.id.c_ui_play_view;
      FrameLayout cUiPlayView = rootView.findViewById(id);
      if (cUiPlayView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type, and this happens only after all five lookups have succeeded.
      return new CUiBasePlayWidgetBinding((ConstraintLayout) rootView, cUiPlayIndicator,
          cUiPlayInfoArea, cUiPlayMask, cUiPlayPoster, cUiPlayView);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message reads, for
    // example, as ending in id/c_ui_play_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
