/*
 * Holds typed references into the c_ui_column_watch_item layout: a poster, a title, a ProgressBar,
 * a nested mask RelativeLayout and a gradient view, plus the RelativeLayout root. The two inflate
 * overloads create the tree and delegate to bind. bind performs the ID lookups and either returns
 * a fully populated instance or throws, so a constructed binding never holds a null field.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.textview.MediumTextView;

public final class CUiColumnWatchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColumnSpecificImageView cUiItemIvPoster;

  @NonNull
  public final MediumTextView cUiItemTvTitle;

  @NonNull
  public final ProgressBar cUiItemWatchProcess;

  @NonNull
  public final RelativeLayout cUiMaskLayout;

  @NonNull
  public final View cUiViewMaskGradient;

  private CUiColumnWatchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColumnSpecificImageView cUiItemIvPoster, @NonNull MediumTextView cUiItemTvTitle,
      @NonNull ProgressBar cUiItemWatchProcess, @NonNull RelativeLayout cUiMaskLayout,
      @NonNull View cUiViewMaskGradient) {
    this.rootView = rootView;
    this.cUiItemIvPoster = cUiItemIvPoster;
    this.cUiItemTvTitle = cUiItemTvTitle;
    this.cUiItemWatchProcess = cUiItemWatchProcess;
    this.cUiMaskLayout = cUiMaskLayout;
    this.cUiViewMaskGradient = cUiViewMaskGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiColumnWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, which leaves the caller to place the returned root
    // and give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiColumnWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it is not attached by the inflater.
    View root = inflater.inflate(R.layout.c_ui_column_watch_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiColumnWatchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in order, and breaking out leaves id set to the missing view. If only
    // c_ui_mask_layout is absent, the poster, title and progress bar resolve, the fourth check
    // breaks, and the error names c_ui_mask_layout.
    missingId: {
      id = R.id.c_ui_item_iv_poster;
      ColumnSpecificImageView cUiItemIvPoster = rootView.findViewById(id);
      if (cUiItemIvPoster == null) {
        break missingId;
      }

      id = R.id.c_ui_item_tv_title;
      MediumTextView cUiItemTvTitle = rootView.findViewById(id);
      if (cUiItemTvTitle == null) {
        break missingId;
      }

      id = R.id.c_ui_item_watch_process;
      // The view under this ID must be a ProgressBar; a view of another class fails at this
      // assignment with ClassCastException.
      ProgressBar cUiItemWatchProcess = rootView.findViewById(id);
      if (cUiItemWatchProcess == null) {
        break missingId;
      }

      id = R.id.c_ui_mask_layout;
      RelativeLayout cUiMaskLayout = rootView.findViewById(id);
      if (cUiMaskLayout == null) {
        break missingId;
      }

      id = R.id.c_ui_view_mask_gradient;
      View cUiViewMaskGradient = rootView.findViewById(id);
      if (cUiViewMaskGradient == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed, and the cast requires a
      // RelativeLayout root.
      return new CUiColumnWatchItemBinding((RelativeLayout) rootView, cUiItemIvPoster, cUiItemTvTitle,
          cUiItemWatchProcess, cUiMaskLayout, cUiViewMaskGradient);
    }
    // The ID is resolved to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
