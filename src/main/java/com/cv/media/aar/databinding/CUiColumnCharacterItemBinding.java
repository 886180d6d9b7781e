/*
 * Binds the c_ui_column_character_item layout, a RelativeLayout root holding a single poster
 * image, to one typed field. bind makes one lookup by id and either builds the instance or throws
 * a NullPointerException naming that id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;

public final class CUiColumnCharacterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColumnSpecificImageView cUiItemIvPoster;

  private CUiColumnCharacterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColumnSpecificImageView cUiItemIvPoster) {
    this.rootView = rootView;
    this.cUiItemIvPoster = cUiItemIvPoster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiColumnCharacterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiColumnCharacterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ui_column_character_item, parent, false);
    // Only this branch attaches the root; parent must be non-null here, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiColumnCharacterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, the only id this block can report as missing is c_ui_item_iv_poster.
    missingId: {
      id = R.id.c_ui_item_iv_poster;
      ColumnSpecificImageView cUiItemIvPoster = rootView.findViewById(id);
      if (cUiItemIvPoster == null) {
        break missingId;
      }

      return new CUiColumnCharacterItemBinding((RelativeLayout) rootView, cUiItemIvPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
