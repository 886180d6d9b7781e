/*
 * Binds the c_ui_column_video_item layout, a RelativeLayout root with nine required children: two
 * poster-style image views, three plain image views, a rating and a title text view, a nested
 * RelativeLayout and a gradient view. Both inflate overloads build the tree and hand it to bind.
 * bind resolves every child by ID, throws on the first one missing, and stores the results in
 * public final fields, so later access needs no lookups. The binding keeps references only; it
 * sets no content on any view.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class CUiColumnVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColumnSpecificImageView cUiItemIvBackdrop;

  @NonNull
  public final ColumnSpecificImageView cUiItemIvPoster;

  @NonNull
  public final ImageView cUiItemLinked;

  @NonNull
  public final RegularTextView cUiItemRating;

  @NonNull
  public final ImageView cUiItemSubtitle;

  @NonNull
  public final ImageView cUiItemTopic;

  @NonNull
  public final MediumTextView cUiItemTvTitle;

  @NonNull
  public final RelativeLayout cUiItemVideoHorizon;

  @NonNull
  public final View cUiViewMaskGradient;

  private CUiColumnVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColumnSpecificImageView cUiItemIvBackdrop,
      @NonNull ColumnSpecificImageView cUiItemIvPoster, @NonNull ImageView cUiItemLinked,
      @NonNull RegularTextView cUiItemRating, @NonNull ImageView cUiItemSubtitle,
      @NonNull ImageView cUiItemTopic, @NonNull MediumTextView cUiItemTvTitle,
      @NonNull RelativeLayout cUiItemVideoHorizon, @NonNull View cUiViewMaskGradient) {
    this.rootView = rootView;
    this.cUiItemIvBackdrop = cUiItemIvBackdrop;
    this.cUiItemIvPoster = cUiItemIvPoster;
    this.cUiItemLinked = cUiItemLinked;
    this.cUiItemRating = cUiItemRating;
    this.cUiItemSubtitle = cUiItemSubtitle;
    this.cUiItemTopic = cUiItemTopic;
    this.cUiItemTvTitle = cUiItemTvTitle;
    this.cUiItemVideoHorizon = cUiItemVideoHorizon;
    this.cUiViewMaskGradient = cUiViewMaskGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiColumnVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiColumnVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. With attachToParent true,
    // addView attaches it and needs a non-null parent; with false the caller must add getRoot
    // itself.
    View root = inflater.inflate(R.layout.c_ui_column_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiColumnVideoItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break leaves the labeled block it still
    // holds the ID that came back null, and the exception below can name it.
    int id;
    missingId: {
      // The nine lookups run in this fixed order: backdrop, poster, linked, rating, subtitle,
      // topic, title, horizon, gradient. If both the rating and the topic views are absent, only
      // the rating ID is reported, because its check breaks out first.
      id = R.id.c_ui_item_iv_backdrop;
      ColumnSpecificImageView cUiItemIvBackdrop = rootView.findViewById(id);
      if (cUiItemIvBackdrop == null) {
        break missingId;
      }

      id = R.id.c_ui_item_iv_poster;
      ColumnSpecificImageView cUiItemIvPoster = rootView.findViewById(id);
      if (cUiItemIvPoster == null) {
        break missingId;
      }

      id = R.id.c_ui_item_linked;
      ImageView cUiItemLinked = rootView.findViewById(id);
      if (cUiItemLinked == null) {
        break missingId;
      }

      id = R.id.c_ui_item_rating;
      RegularTextView cUiItemRating = rootView.findViewById(id);
      if (cUiItemRating == null) {
        break missingId;
      }

      id = R.id.c_ui_item_subtitle;
      ImageView cUiItemSubtitle = rootView.findViewById(id);
      if (cUiItemSubtitle == null) {
        break missingId;
      }

      id = R.id.c_ui_item_topic;
      ImageView cUiItemTopic = rootView.findViewById(id);
      if (cUiItemTopic == null) {
        break missingId;
      }

      id = R.id.c_ui_item_tv_title;
      MediumTextView cUiItemTvTitle = rootView.findViewById(id);
      if (cUiItemTvTitle == null) {
        break missingId;
      }

      id = R.id.c_ui_item_video_horizon;
      // Found by ID like the other children, unlike rootView, which is taken from the parameter
      // and cast.
      RelativeLayout cUiItemVideoHorizon = rootView.findViewById(id);
      if (cUiItemVideoHorizon == null) {
        break missingId;
      }

      id = R.id.c_ui_view_mask_gradient;
      View cUiViewMaskGradient = rootView.findViewById(id);
      if (cUiViewMaskGradient == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new CUiColumnVideoItemBinding((RelativeLayout) rootView, cUiItemIvBackdrop,
          cUiItemIvPoster, cUiItemLinked, cUiItemRating, cUiItemSubtitle, cUiItemTopic,
          cUiItemTvTitle, cUiItemVideoHorizon, cUiViewMaskGradient);
    }
    // getResourceName gives the package:type/entry form of the numeric ID. A missing gradient
    // therefore yields "Missing required view with ID: " followed by its c_ui_view_mask_gradient
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
