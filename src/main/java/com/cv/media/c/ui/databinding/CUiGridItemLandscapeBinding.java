/*
 * Binds the landscape grid item layout, a RelativeLayout root holding a mask image, a poster image
 * and a title. inflate builds the layout detached from any parent, optionally adds it, then passes
 * the root to bind. bind resolves the three children by ID and keeps them in final fields, so
 * callers avoid repeated lookups.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class CUiGridItemLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColumnSpecificImageView ivMask;

  @NonNull
  public final ColumnSpecificImageView ivPoster;

  @NonNull
  public final RegularTextView tvTitle;

  private CUiGridItemLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull ColumnSpecificImageView ivMask, @NonNull ColumnSpecificImageView ivPoster,
      @NonNull RegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.ivPoster = ivPoster;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiGridItemLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiGridItemLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.c_ui_grid_item_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiGridItemLandscapeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any break skips the constructor call and leaves id holding the ID that failed. For example,
    // if ivPoster is absent, id equals R.id.ivPoster when control leaves the block.
    missingId: {
      id = R.id.ivMask;
      ColumnSpecificImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ColumnSpecificImageView ivPoster = rootView.findViewById(id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RegularTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast fails if the layout's top element is
      // not a RelativeLayout.
      return new CUiGridItemLandscapeBinding((RelativeLayout) rootView, ivMask, ivPoster, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
