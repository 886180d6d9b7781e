/*
 * Wraps the c_ui_kids_vertical_video_item layout so callers reach its child views through fields
 * rather than repeated lookups. inflate builds the view tree and passes it to bind, which finds
 * eight child views by ID in a fixed order and stores them, with the root, in final fields. bind
 * stops at the first ID it cannot find and throws a NullPointerException naming it, so an instance
 * exists only when every listed view was present.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.textview.RegularTextView;

@SuppressWarnings("javadoc")
public final class CUiKidsVerticalVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cUiItemGraded;

  @NonNull
  public final RelativeLayout cUiItemHorizon;

  @NonNull
  public final ColumnSpecificImageView cUiItemIvBackdrop;

  @NonNull
  public final ColumnSpecificImageView cUiItemIvPoster;

  @NonNull
  public final ConstraintLayout cUiKidsInfoArea;

  @NonNull
  public final ImageView cUiVideoLinked;

  @NonNull
  public final RegularTextView cUiVideoName;

  @NonNull
  public final RegularTextView cUiVideoRating;

  /**
   * Private, so instances come only from bind, which passes each reference after checking it is
   * not null.
   */
  private CUiKidsVerticalVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cUiItemGraded, @NonNull RelativeLayout cUiItemHorizon,
      @NonNull ColumnSpecificImageView cUiItemIvBackdrop,
      @NonNull ColumnSpecificImageView cUiItemIvPoster, @NonNull ConstraintLayout cUiKidsInfoArea,
      @NonNull ImageView cUiVideoLinked, @NonNull RegularTextView cUiVideoName,
      @NonNull RegularTextView cUiVideoRating) {
    this.rootView = rootView;
    this.cUiItemGraded = cUiItemGraded;
    this.cUiItemHorizon = cUiItemHorizon;
    this.cUiItemIvBackdrop = cUiItemIvBackdrop;
    this.cUiItemIvPoster = cUiItemIvPoster;
    this.cUiKidsInfoArea = cUiKidsInfoArea;
    this.cUiVideoLinked = cUiVideoLinked;
    this.cUiVideoName = cUiVideoName;
    this.cUiVideoRating = cUiVideoRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiKidsVerticalVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiKidsVerticalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false: the inflater can build layout params from the
    // parent's type, but the view stays detached and the returned view is the layout's own root,
    // which bind needs.
    View root = inflater.inflate(R.layout.c_ui_kids_vertical_video_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiKidsVerticalVideoItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup either continues or breaks out of this labeled block; reaching the return inside
    // it is the only way to succeed.
    missingId: {
      id = R.id.c_ui_item_graded;
      // findViewById searches rootView and all of its descendants, so a view nested at any depth
      // satisfies the lookup.
      TextView cUiItemGraded = rootView.findViewById(id);
      if (cUiItemGraded == null) {
        break missingId;
      }

      id = R.id.c_ui_item_horizon;
      RelativeLayout cUiItemHorizon = rootView.findViewById(id);
      if (cUiItemHorizon == null) {
        break missingId;
      }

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

      id = R.id.c_ui_kids_info_area;
      ConstraintLayout cUiKidsInfoArea = rootView.findViewById(id);
      if (cUiKidsInfoArea == null) {
        break missingId;
      }

      id = R.id.c_ui_video_linked;
      ImageView cUiVideoLinked = rootView.findViewById(id);
      if (cUiVideoLinked == null) {
        break missingId;
      }

      id = R.id.c_ui_video_name;
      RegularTextView cUiVideoName = rootView.findViewById(id);
      if (cUiVideoName == null) {
        break missingId;
      }

      id = R.id.c_ui_video_rating;
      RegularTextView cUiVideoRating = rootView.findViewById(id);
      if (cUiVideoRating == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new CUiKidsVerticalVideoItemBinding((RelativeLayout) rootView, cUiItemGraded,
          cUiItemHorizon, cUiItemIvBackdrop, cUiItemIvPoster, cUiKidsInfoArea, cUiVideoLinked,
          cUiVideoName, cUiVideoRating);
    }
    // Example: if c_ui_item_graded is found but c_ui_item_horizon is not, id still equals
    // R.id.c_ui_item_horizon, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
