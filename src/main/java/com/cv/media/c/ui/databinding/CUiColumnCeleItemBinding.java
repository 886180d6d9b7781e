/*
 * Maps the c_ui_column_cele_item layout, a RelativeLayout root with a poster image and a title
 * text, onto two fields. bind looks up both by ID and throws a NullPointerException naming the
 * first one it cannot find. inflate goes through bind, so both entry points run the same checks.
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

public final class CUiColumnCeleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColumnSpecificImageView cUiItemIvPoster;

  @NonNull
  public final RegularTextView cUiItemTvTitle;

  private CUiColumnCeleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColumnSpecificImageView cUiItemIvPoster, @NonNull RegularTextView cUiItemTvTitle) {
    this.rootView = rootView;
    this.cUiItemIvPoster = cUiItemIvPoster;
    this.cUiItemTvTitle = cUiItemTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiColumnCeleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiColumnCeleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.c_ui_column_cele_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiColumnCeleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The poster is checked before the title, so if both are missing the error names the poster.
      id = R.id.c_ui_item_iv_poster;
      ColumnSpecificImageView cUiItemIvPoster = rootView.findViewById(id);
      if (cUiItemIvPoster == null) {
        break missingId;
      }

      id = R.id.c_ui_item_tv_title;
      RegularTextView cUiItemTvTitle = rootView.findViewById(id);
      if (cUiItemTvTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type fails here with ClassCastException.
      return new CUiColumnCeleItemBinding((RelativeLayout) rootView, cUiItemIvPoster,
          cUiItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
