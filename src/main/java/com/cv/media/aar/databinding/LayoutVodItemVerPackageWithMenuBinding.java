/*
 * Binds the layout_vod_item_ver_package_with_menu layout, keeping its LinearLayout root and six
 * typed child views: the four of the no-menu item plus videoDuration and videoScore. Inflation and
 * binding follow one path, from inflate to bind to the private constructor. bind throws on the
 * first child it cannot find, so every public field is non-null once an object exists.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class LayoutVodItemVerPackageWithMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subConfigTag;

  /**
   * Typed as RegularTextView, so bind throws ClassCastException if the view with id video_duration
   * is not a RegularTextView.
   */
  @NonNull
  public final RegularTextView videoDuration;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoPoster;

  @NonNull
  public final TextView videoScore;

  @NonNull
  public final FrameLayout videoTag;

  private LayoutVodItemVerPackageWithMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subConfigTag, @NonNull RegularTextView videoDuration,
      @NonNull TextView videoName, @NonNull ImageView videoPoster, @NonNull TextView videoScore,
      @NonNull FrameLayout videoTag) {
    this.rootView = rootView;
    this.subConfigTag = subConfigTag;
    this.videoDuration = videoDuration;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
    this.videoScore = videoScore;
    this.videoTag = videoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodItemVerPackageWithMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodItemVerPackageWithMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for it while
    // still returning the root that bind expects. addView then attaches only on request, and fails
    // on a null parent.
    View root = inflater.inflate(R.layout.layout_vod_item_ver_package_with_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodItemVerPackageWithMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical order of id. For example, if video_poster and video_tag are both
    // missing, id is R.id.video_poster at the break and only that name appears in the message.
    missingId: {
      id = R.id.sub_config_tag;
      ImageView subConfigTag = (ImageView) rootView.findViewById(id);
      if (subConfigTag == null) {
        break missingId;
      }

      id = R.id.video_duration;
      RegularTextView videoDuration = (RegularTextView) rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = (TextView) rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_poster;
      ImageView videoPoster = (ImageView) rootView.findViewById(id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.video_score;
      TextView videoScore = (TextView) rootView.findViewById(id);
      if (videoScore == null) {
        break missingId;
      }

      id = R.id.video_tag;
      FrameLayout videoTag = (FrameLayout) rootView.findViewById(id);
      if (videoTag == null) {
        break missingId;
      }

      return new LayoutVodItemVerPackageWithMenuBinding((LinearLayout) rootView, subConfigTag,
          videoDuration, videoName, videoPoster, videoScore, videoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
