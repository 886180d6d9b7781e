/*
 * Gives typed access to the c_ui_column_horizon_video_item layout: a backdrop image, two further
 * image views, a rating text, a title and an info-area container under a RelativeLayout root.
 * inflate creates the layout and calls bind. bind looks up the six children by ID in declaration
 * order, stops at the first absent one, and reports its resource name in a NullPointerException.
 * The binding is created only when all six exist.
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

public final class CUiColumnHorizonVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColumnSpecificImageView cUiItemIvBackdrop;

  @NonNull
  public final ImageView cUiItemLinked;

  @NonNull
  public final RegularTextView cUiItemRating;

  @NonNull
  public final ImageView cUiItemSubtitle;

  @NonNull
  public final MediumTextView cUiItemTvTitle;

  @NonNull
  public final RelativeLayout cUiVideoInfoArea;

  private CUiColumnHorizonVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColumnSpecificImageView cUiItemIvBackdrop, @NonNull ImageView cUiItemLinked,
      @NonNull RegularTextView cUiItemRating, @NonNull ImageView cUiItemSubtitle,
      @NonNull MediumTextView cUiItemTvTitle, @NonNull RelativeLayout cUiVideoInfoArea) {
    this.rootView = rootView;
    this.cUiItemIvBackdrop = cUiItemIvBackdrop;
    this.cUiItemLinked = cUiItemLinked;
    this.cUiItemRating = cUiItemRating;
    this.cUiItemSubtitle = cUiItemSubtitle;
    this.cUiItemTvTitle = cUiItemTvTitle;
    this.cUiVideoInfoArea = cUiVideoInfoArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiColumnHorizonVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiColumnHorizonVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent only controls the addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.c_ui_column_horizon_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiColumnHorizonVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and breaking keeps that value, so the code after the block
    // reports exactly the child that failed.
    missingId: {
      id = R.id.c_ui_item_iv_backdrop;
      ColumnSpecificImageView cUiItemIvBackdrop = rootView.findViewById(id);
      if (cUiItemIvBackdrop == null) {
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

      id = R.id.c_ui_item_tv_title;
      MediumTextView cUiItemTvTitle = rootView.findViewById(id);
      if (cUiItemTvTitle == null) {
        break missingId;
      }

      id = R.id.c_ui_video_info_area;
      RelativeLayout cUiVideoInfoArea = rootView.findViewById(id);
      if (cUiVideoInfoArea == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is then cast to RelativeLayout, which
      // throws ClassCastException for any other root type.
      return new CUiColumnHorizonVideoItemBinding((RelativeLayout) rootView, cUiItemIvBackdrop,
          cUiItemLinked, cUiItemRating, cUiItemSubtitle, cUiItemTvTitle, cUiVideoInfoArea);
    }
    // If backdrop and linked are found but rating is missing, id equals R.id.c_ui_item_rating, so
    // the message names c_ui_item_rating and the subtitle, title and info-area lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
