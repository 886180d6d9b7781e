/*
 * Binds the portrait grid item layout, whose RelativeLayout root holds twenty-four required child
 * views: a poster container, images, many tag and rating text views and a set of plain mask views.
 * inflate creates the layout unattached, optionally adds it to the parent, then hands it to bind.
 * bind resolves every child by ID and passes them all positionally to the private constructor. The
 * resulting binding exposes each child as a public final field, so its contents are fixed once
 * bind returns.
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
import com.cv.media.c.ui.textview.RegularTextView;

public final class CUiGridItemPortraitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same RelativeLayout that bind
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a RelativeLayout separate from the root, so the layout must use that class for this
   * ID or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final RelativeLayout flPoster;

  /**
   * Plain ImageView fields accept any ImageView subclass. ivPoster, by contrast, requires a
   * ColumnSpecificImageView.
   */
  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ColumnSpecificImageView ivPoster;

  @NonNull
  public final ImageView ivSubtitle;

  /**
   * All RegularTextView fields from here through tvTitle must be that class or a subclass in the
   * layout. A plain TextView with the same ID would fail the implicit cast in bind.
   */
  @NonNull
  public final RegularTextView tvRating;

  @NonNull
  public final RegularTextView tvTagLeftMiddle;

  @NonNull
  public final RegularTextView tvTagLeftTop;

  @NonNull
  public final RegularTextView tvTagMiddleBottom;

  @NonNull
  public final RegularTextView tvTagMiddleMiddle;

  @NonNull
  public final RegularTextView tvTagMiddleTop;

  @NonNull
  public final RegularTextView tvTagRightMiddle;

  @NonNull
  public final RegularTextView tvTagRightTop;

  @NonNull
  public final RegularTextView tvTitle;

  /**
   * The mask fields from here through vRatingMask are typed as View. Their lookups therefore check
   * presence only, and any widget type with the matching ID is accepted.
   */
  @NonNull
  public final View vMaskBottom;

  @NonNull
  public final View vMaskLeftMiddle;

  @NonNull
  public final View vMaskLeftTop;

  @NonNull
  public final View vMaskMiddleBottom;

  @NonNull
  public final View vMaskMiddleMiddle;

  @NonNull
  public final View vMaskMiddleTop;

  @NonNull
  public final View vMaskRightMiddle;

  @NonNull
  public final View vMaskRightTop;

  @NonNull
  public final View vMaskTop;

  @NonNull
  public final View vRatingMask;

  /**
   * Declared as an ImageView, so the view with this ID must be an ImageView even though
   * neighbouring fields with the same prefix are plain Views.
   */
  @NonNull
  public final ImageView vRatingStar;

  /**
   * Most parameters share a type, so the compiler cannot catch a swapped argument. The call order
   * in bind must match this list exactly, or fields would silently hold the wrong views.
   */
  private CUiGridItemPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flPoster, @NonNull ImageView ivConnectStatus,
      @NonNull ColumnSpecificImageView ivPoster, @NonNull ImageView ivSubtitle,
      @NonNull RegularTextView tvRating, @NonNull RegularTextView tvTagLeftMiddle,
      @NonNull RegularTextView tvTagLeftTop, @NonNull RegularTextView tvTagMiddleBottom,
      @NonNull RegularTextView tvTagMiddleMiddle, @NonNull RegularTextView tvTagMiddleTop,
      @NonNull RegularTextView tvTagRightMiddle, @NonNull RegularTextView tvTagRightTop,
      @NonNull RegularTextView tvTitle, @NonNull View vMaskBottom, @NonNull View vMaskLeftMiddle,
      @NonNull View vMaskLeftTop, @NonNull View vMaskMiddleBottom, @NonNull View vMaskMiddleMiddle,
      @NonNull View vMaskMiddleTop, @NonNull View vMaskRightMiddle, @NonNull View vMaskRightTop,
      @NonNull View vMaskTop, @NonNull View vRatingMask, @NonNull ImageView vRatingStar) {
    this.rootView = rootView;
    this.flPoster = flPoster;
    this.ivConnectStatus = ivConnectStatus;
    this.ivPoster = ivPoster;
    this.ivSubtitle = ivSubtitle;
    this.tvRating = tvRating;
    this.tvTagLeftMiddle = tvTagLeftMiddle;
    this.tvTagLeftTop = tvTagLeftTop;
    this.tvTagMiddleBottom = tvTagMiddleBottom;
    this.tvTagMiddleMiddle = tvTagMiddleMiddle;
    this.tvTagMiddleTop = tvTagMiddleTop;
    this.tvTagRightMiddle = tvTagRightMiddle;
    this.tvTagRightTop = tvTagRightTop;
    this.tvTitle = tvTitle;
    this.vMaskBottom = vMaskBottom;
    this.vMaskLeftMiddle = vMaskLeftMiddle;
    this.vMaskLeftTop = vMaskLeftTop;
    this.vMaskMiddleBottom = vMaskMiddleBottom;
    this.vMaskMiddleMiddle = vMaskMiddleMiddle;
    this.vMaskMiddleTop = vMaskMiddleTop;
    this.vMaskRightMiddle = vMaskRightMiddle;
    this.vMaskRightTop = vMaskRightTop;
    this.vMaskTop = vMaskTop;
    this.vRatingMask = vRatingMask;
    this.vRatingStar = vRatingStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiGridItemPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiGridItemPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.c_ui_grid_item_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiGridItemPortraitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still set to the missing view's ID, which the code after
    // the block reports.
    missingId: {
      // Lookups run in alphabetical order of field name. That order decides which ID is reported
      // when several are missing: with both tvTitle and vMaskTop absent, tvTitle is named.
      id = R.id.flPoster;
      // findViewById is generic, so assigning to a typed local casts the result. A view of the
      // wrong class with this ID throws ClassCastException here rather than reaching the
      // missing-view path.
      RelativeLayout flPoster = rootView.findViewById(id);
      if (flPoster == null) {
        break missingId;
      }

      id = R.id.ivConnectStatus;
      ImageView ivConnectStatus = rootView.findViewById(id);
      if (ivConnectStatus == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ColumnSpecificImageView ivPoster = rootView.findViewById(id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ivSubtitle;
      ImageView ivSubtitle = rootView.findViewById(id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRating;
      RegularTextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvTagLeftMiddle;
      RegularTextView tvTagLeftMiddle = rootView.findViewById(id);
      if (tvTagLeftMiddle == null) {
        break missingId;
      }

      id = R.id.tvTagLeftTop;
      RegularTextView tvTagLeftTop = rootView.findViewById(id);
      if (tvTagLeftTop == null) {
        break missingId;
      }

      id = R.id.tvTagMiddleBottom;
      RegularTextView tvTagMiddleBottom = rootView.findViewById(id);
      if (tvTagMiddleBottom == null) {
        break missingId;
      }

      id = R.id.tvTagMiddleMiddle;
      RegularTextView tvTagMiddleMiddle = rootView.findViewById(id);
      if (tvTagMiddleMiddle == null) {
        break missingId;
      }

      id = R.id.tvTagMiddleTop;
      RegularTextView tvTagMiddleTop = rootView.findViewById(id);
      if (tvTagMiddleTop == null) {
        break missingId;
      }

      id = R.id.tvTagRightMiddle;
      RegularTextView tvTagRightMiddle = rootView.findViewById(id);
      if (tvTagRightMiddle == null) {
        break missingId;
      }

      id = R.id.tvTagRightTop;
      RegularTextView tvTagRightTop = rootView.findViewById(id);
      if (tvTagRightTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RegularTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMaskBottom;
      // Only null is checked for this View-typed lookup, since any view class matches the declared
      // type.
      View vMaskBottom = rootView.findViewById(id);
      if (vMaskBottom == null) {
        break missingId;
      }

      id = R.id.vMaskLeftMiddle;
      View vMaskLeftMiddle = rootView.findViewById(id);
      if (vMaskLeftMiddle == null) {
        break missingId;
      }

      id = R.id.vMaskLeftTop;
      View vMaskLeftTop = rootView.findViewById(id);
      if (vMaskLeftTop == null) {
        break missingId;
      }

      id = R.id.vMaskMiddleBottom;
      View vMaskMiddleBottom = rootView.findViewById(id);
      if (vMaskMiddleBottom == null) {
        break missingId;
      }

      id = R.id.vMaskMiddleMiddle;
      View vMaskMiddleMiddle = rootView.findViewById(id);
      if (vMaskMiddleMiddle == null) {
        break missingId;
      }

      id = R.id.vMaskMiddleTop;
      View vMaskMiddleTop = rootView.findViewById(id);
      if (vMaskMiddleTop == null) {
        break missingId;
      }

      id = R.id.vMaskRightMiddle;
      View vMaskRightMiddle = rootView.findViewById(id);
      if (vMaskRightMiddle == null) {
        break missingId;
      }

      id = R.id.vMaskRightTop;
      View vMaskRightTop = rootView.findViewById(id);
      if (vMaskRightTop == null) {
        break missingId;
      }

      id = R.id.vMaskTop;
      View vMaskTop = rootView.findViewById(id);
      if (vMaskTop == null) {
        break missingId;
      }

      id = R.id.vRatingMask;
      View vRatingMask = rootView.findViewById(id);
      if (vRatingMask == null) {
        break missingId;
      }

      id = R.id.vRatingStar;
      ImageView vRatingStar = rootView.findViewById(id);
      if (vRatingStar == null) {
        break missingId;
      }

      // Runs only after all twenty-four lookups are non-null. Arguments are positional and must
      // follow the constructor's parameter order.
      return new CUiGridItemPortraitBinding((RelativeLayout) rootView, flPoster, ivConnectStatus,
          ivPoster, ivSubtitle, tvRating, tvTagLeftMiddle, tvTagLeftTop, tvTagMiddleBottom,
          tvTagMiddleMiddle, tvTagMiddleTop, tvTagRightMiddle, tvTagRightTop, tvTitle, vMaskBottom,
          vMaskLeftMiddle, vMaskLeftTop, vMaskMiddleBottom, vMaskMiddleMiddle, vMaskMiddleTop,
          vMaskRightMiddle, vMaskRightTop, vMaskTop, vRatingMask, vRatingStar);
    }
    // getResourceName turns the numeric ID into its name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
