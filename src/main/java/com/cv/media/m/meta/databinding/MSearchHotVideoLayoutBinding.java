/*
 * Binds the m_search_hot_video_layout layout: a RelativeLayout root with a poster image, name and
 * star text views, a rating star image and two plain mask views. Callers either inflate the layout
 * through this class or pass an existing root to bind. Both routes end in one object whose fields
 * are fixed for its lifetime. bind checks the six children in a fixed order and stops at the first
 * one that is absent.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MSearchHotVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View vRatingMask;

  @NonNull
  public final ImageView vRatingStar;

  @NonNull
  public final RegularTextView videoName;

  @NonNull
  public final ImageView videoPoster;

  @NonNull
  public final RegularTextView videoStar;

  @NonNull
  public final View viewMaskGradient;

  private MSearchHotVideoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View vRatingMask,
      @NonNull ImageView vRatingStar, @NonNull RegularTextView videoName,
      @NonNull ImageView videoPoster, @NonNull RegularTextView videoStar,
      @NonNull View viewMaskGradient) {
    this.rootView = rootView;
    this.vRatingMask = vRatingMask;
    this.vRatingStar = vRatingStar;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
    this.videoStar = videoStar;
    this.viewMaskGradient = viewMaskGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MSearchHotVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MSearchHotVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the parent's layout params
    // while this method decides on attachment. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.m_search_hot_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MSearchHotVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run vRatingMask, vRatingStar, video_name, video_poster, video_star, then
    // view_mask_gradient. If the first two resolve but video_name does not, id still holds
    // R.id.video_name and the exception names it.
    missingId: {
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

      id = R.id.video_name;
      RegularTextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_poster;
      ImageView videoPoster = rootView.findViewById(id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.video_star;
      RegularTextView videoStar = rootView.findViewById(id);
      if (videoStar == null) {
        break missingId;
      }

      id = R.id.view_mask_gradient;
      View viewMaskGradient = rootView.findViewById(id);
      if (viewMaskGradient == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout, even when every child was found.
      return new MSearchHotVideoLayoutBinding((RelativeLayout) rootView, vRatingMask, vRatingStar,
          videoName, videoPoster, videoStar, viewMaskGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
