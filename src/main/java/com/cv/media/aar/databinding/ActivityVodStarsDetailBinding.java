/*
 * Gives typed access to ten required child views of activity_vod_stars_detail under a
 * SmoothVerticalScrollView root: one ImageView, four RegularTextViews, two MediumTextViews and
 * three FocusHorizonGridViews. inflate creates the tree detached, attaches it on request and then
 * calls bind. bind checks the ten IDs in field order and throws a NullPointerException naming the
 * first one that is absent. Once built, a binding never changes: all fields are final and set only
 * by the private constructor.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.FocusHorizonGridView;
import com.cv.media.m.meta.vod.widget.SmoothVerticalScrollView;

public final class ActivityVodStarsDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as startsParentLinearLayout, since bind uses the
   * root view for both.
   */
  @NonNull
  private final SmoothVerticalScrollView rootView;

  @NonNull
  public final ImageView ivPersonPoster;

  @NonNull
  public final FocusHorizonGridView starDevelopmentHgv;

  @NonNull
  public final FocusHorizonGridView starMoviesHgv;

  @NonNull
  public final FocusHorizonGridView starTvshowsHgv;

  /**
   * Not looked up by ID; bind fills it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final SmoothVerticalScrollView startsParentLinearLayout;

  @NonNull
  public final RegularTextView tvPersonAwards;

  @NonNull
  public final RegularTextView tvPersonBirth;

  @NonNull
  public final RegularTextView tvPersonIntroduceContent;

  @NonNull
  public final MediumTextView tvPersonIntroduceTitle;

  @NonNull
  public final RegularTextView tvPersonMeter;

  @NonNull
  public final MediumTextView tvPersonName;

  private ActivityVodStarsDetailBinding(@NonNull SmoothVerticalScrollView rootView,
      @NonNull ImageView ivPersonPoster, @NonNull FocusHorizonGridView starDevelopmentHgv,
      @NonNull FocusHorizonGridView starMoviesHgv, @NonNull FocusHorizonGridView starTvshowsHgv,
      @NonNull SmoothVerticalScrollView startsParentLinearLayout,
      @NonNull RegularTextView tvPersonAwards, @NonNull RegularTextView tvPersonBirth,
      @NonNull RegularTextView tvPersonIntroduceContent,
      @NonNull MediumTextView tvPersonIntroduceTitle, @NonNull RegularTextView tvPersonMeter,
      @NonNull MediumTextView tvPersonName) {
    this.rootView = rootView;
    this.ivPersonPoster = ivPersonPoster;
    this.starDevelopmentHgv = starDevelopmentHgv;
    this.starMoviesHgv = starMoviesHgv;
    this.starTvshowsHgv = starTvshowsHgv;
    this.startsParentLinearLayout = startsParentLinearLayout;
    this.tvPersonAwards = tvPersonAwards;
    this.tvPersonBirth = tvPersonBirth;
    this.tvPersonIntroduceContent = tvPersonIntroduceContent;
    this.tvPersonIntroduceTitle = tvPersonIntroduceTitle;
    this.tvPersonMeter = tvPersonMeter;
    this.tvPersonName = tvPersonName;
  }

  @Override
  @NonNull
  public SmoothVerticalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodStarsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodStarsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated root rather than parent.
    // addView then attaches it only when asked, and a null parent at that point fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_vod_stars_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodStarsDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break exits the block it still holds the ID that failed,
    // for example R.id.tv_person_birth if only that view is missing.
    int id;
    // Each null lookup breaks out of this block; only when all ten views are found does control
    // reach the constructor call.
    missingId: {
      id = R.id.iv_person_poster;
      ImageView ivPersonPoster = rootView.findViewById(id);
      if (ivPersonPoster == null) {
        break missingId;
      }

      id = R.id.star_development_hgv;
      FocusHorizonGridView starDevelopmentHgv = rootView.findViewById(id);
      if (starDevelopmentHgv == null) {
        break missingId;
      }

      id = R.id.star_movies_hgv;
      FocusHorizonGridView starMoviesHgv = rootView.findViewById(id);
      if (starMoviesHgv == null) {
        break missingId;
      }

      id = R.id.star_tvshows_hgv;
      FocusHorizonGridView starTvshowsHgv = rootView.findViewById(id);
      if (starTvshowsHgv == null) {
        break missingId;
      }

      // The cast sits among the lookups, so if the root is not a SmoothVerticalScrollView,
      // ClassCastException is thrown only after the first four views were found.
      SmoothVerticalScrollView startsParentLinearLayout = (SmoothVerticalScrollView) rootView;

      id = R.id.tv_person_awards;
      RegularTextView tvPersonAwards = rootView.findViewById(id);
      if (tvPersonAwards == null) {
        break missingId;
      }

      id = R.id.tv_person_birth;
      RegularTextView tvPersonBirth = rootView.findViewById(id);
      if (tvPersonBirth == null) {
        break missingId;
      }

      id = R.id.tv_person_introduce_content;
      RegularTextView tvPersonIntroduceContent = rootView.findViewById(id);
      if (tvPersonIntroduceContent == null) {
        break missingId;
      }

      id = R.id.tv_person_introduce_title;
      MediumTextView tvPersonIntroduceTitle = rootView.findViewById(id);
      if (tvPersonIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.tv_person_meter;
      RegularTextView tvPersonMeter = rootView.findViewById(id);
      if (tvPersonMeter == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      MediumTextView tvPersonName = rootView.findViewById(id);
      if (tvPersonName == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; both parameters receive the same
      // instance.
      return new ActivityVodStarsDetailBinding((SmoothVerticalScrollView) rootView, ivPersonPoster,
          starDevelopmentHgv, starMoviesHgv, starTvshowsHgv, startsParentLinearLayout,
          tvPersonAwards, tvPersonBirth, tvPersonIntroduceContent, tvPersonIntroduceTitle,
          tvPersonMeter, tvPersonName);
    }
    // Resolves the failing ID to its package:type/entry name for the exception message, e.g. one
    // ending in id/tv_person_birth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
