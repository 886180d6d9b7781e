/*
 * Binds profile_user_cache_item: a RelativeLayout root with two ImageViews, five RegularTextViews
 * and a RoundImageView, all looked up by id. bind checks the eight ids in a fixed order and builds
 * the object only when all are present. Otherwise the first missing id is named in the thrown
 * NullPointerException. Each inflate call creates new views and a new binding.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.image.RoundImageView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class ProfileUserCacheItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final ImageView ivVideoSeriesIcon;

  @NonNull
  public final RegularTextView userVideoDownRate;

  @NonNull
  public final RegularTextView userVideoName;

  @NonNull
  public final RoundImageView userVideoPoster;

  @NonNull
  public final RegularTextView userVideoProgress;

  @NonNull
  public final RegularTextView userVideoSize;

  @NonNull
  public final RegularTextView videoDownloadStatus;

  /**
   * Private; the arguments arrive in the order bind looks them up, each already checked for null.
   */
  private ProfileUserCacheItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeleteIcon, @NonNull ImageView ivVideoSeriesIcon,
      @NonNull RegularTextView userVideoDownRate, @NonNull RegularTextView userVideoName,
      @NonNull RoundImageView userVideoPoster, @NonNull RegularTextView userVideoProgress,
      @NonNull RegularTextView userVideoSize, @NonNull RegularTextView videoDownloadStatus) {
    this.rootView = rootView;
    this.ivDeleteIcon = ivDeleteIcon;
    this.ivVideoSeriesIcon = ivVideoSeriesIcon;
    this.userVideoDownRate = userVideoDownRate;
    this.userVideoName = userVideoName;
    this.userVideoPoster = userVideoPoster;
    this.userVideoProgress = userVideoProgress;
    this.userVideoSize = userVideoSize;
    this.videoDownloadStatus = videoDownloadStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileUserCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserCacheItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater size the root from that container's
    // layout params, yet still return the root itself.
    View root = inflater.inflate(R.layout.profile_user_cache_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileUserCacheItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first gap. If both user_video_name and
    // video_download_status are absent, id stops at R.id.user_video_name, the fourth check, and
    // the later lookups never run.
    missingId: {
      id = R.id.iv_delete_icon;
      ImageView ivDeleteIcon = rootView.findViewById(id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_series_icon;
      ImageView ivVideoSeriesIcon = rootView.findViewById(id);
      if (ivVideoSeriesIcon == null) {
        break missingId;
      }

      id = R.id.user_video_down_rate;
      RegularTextView userVideoDownRate = rootView.findViewById(id);
      if (userVideoDownRate == null) {
        break missingId;
      }

      id = R.id.user_video_name;
      RegularTextView userVideoName = rootView.findViewById(id);
      if (userVideoName == null) {
        break missingId;
      }

      id = R.id.user_video_poster;
      // findViewById is generic, so the result is cast to RoundImageView at this assignment. A
      // view with this id but another class throws ClassCastException rather than returning null.
      RoundImageView userVideoPoster = rootView.findViewById(id);
      if (userVideoPoster == null) {
        break missingId;
      }

      id = R.id.user_video_progress;
      RegularTextView userVideoProgress = rootView.findViewById(id);
      if (userVideoProgress == null) {
        break missingId;
      }

      id = R.id.user_video_size;
      RegularTextView userVideoSize = rootView.findViewById(id);
      if (userVideoSize == null) {
        break missingId;
      }

      id = R.id.video_download_status;
      RegularTextView videoDownloadStatus = rootView.findViewById(id);
      if (videoDownloadStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new ProfileUserCacheItemBinding((RelativeLayout) rootView, ivDeleteIcon,
          ivVideoSeriesIcon, userVideoDownRate, userVideoName, userVideoPoster, userVideoProgress,
          userVideoSize, videoDownloadStatus);
    }
    // Only reached through a break, when id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
