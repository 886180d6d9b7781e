/*
 * Binds the VOD player loading panel, a LinearLayout root with a progress bar and three
 * RegularTextViews for rate, speed and extra info. inflate builds the tree and passes it to bind.
 * bind aliases the root as vodMediaLoadingBox, then resolves the four children by id and throws
 * naming the first one it cannot find.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutVodMediaPlayerLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; no separate view with this name is looked up.
   */
  @NonNull
  public final LinearLayout vodMediaLoadingBox;

  @NonNull
  public final RegularTextView vodMediaPlayerLoadedRate;

  @NonNull
  public final ProgressBar vodMediaPlayerLoadingBar;

  @NonNull
  public final RegularTextView vodMediaPlayerLoadingExtraInfo;

  @NonNull
  public final RegularTextView vodMediaPlayerSpeed;

  /**
   * The constructor is private, so only bind creates instances, and only after all lookups have
   * succeeded.
   */
  private MPlayerLayoutVodMediaPlayerLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vodMediaLoadingBox,
      @NonNull RegularTextView vodMediaPlayerLoadedRate,
      @NonNull ProgressBar vodMediaPlayerLoadingBar,
      @NonNull RegularTextView vodMediaPlayerLoadingExtraInfo,
      @NonNull RegularTextView vodMediaPlayerSpeed) {
    this.rootView = rootView;
    this.vodMediaLoadingBox = vodMediaLoadingBox;
    this.vodMediaPlayerLoadedRate = vodMediaPlayerLoadedRate;
    this.vodMediaPlayerLoadingBar = vodMediaPlayerLoadingBar;
    this.vodMediaPlayerLoadingExtraInfo = vodMediaPlayerLoadingExtraInfo;
    this.vodMediaPlayerSpeed = vodMediaPlayerSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides the root's layout params here. When attachToParent is true, parent must
    // be non-null because addView is called on it directly below.
    View root = inflater.inflate(R.layout.m_player_layout_vod_media_player_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Every exit from this block other than the return is a break, and each break leaves id set to
    // the lookup that failed.
    missingId: {
      // This first step uses no id, so no break can occur before id is assigned. A failure here is
      // a ClassCastException from the cast, not the missing-id path.
      LinearLayout vodMediaLoadingBox = (LinearLayout) rootView;

      id = R.id.vod_media_player_loaded_rate;
      RegularTextView vodMediaPlayerLoadedRate = (RegularTextView) rootView.findViewById(id);
      if (vodMediaPlayerLoadedRate == null) {
        break missingId;
      }

      id = R.id.vod_media_player_loading_bar;
      ProgressBar vodMediaPlayerLoadingBar = (ProgressBar) rootView.findViewById(id);
      if (vodMediaPlayerLoadingBar == null) {
        break missingId;
      }

      id = R.id.vod_media_player_loading_extra_info;
      RegularTextView vodMediaPlayerLoadingExtraInfo = (RegularTextView) rootView.findViewById(id);
      if (vodMediaPlayerLoadingExtraInfo == null) {
        break missingId;
      }

      id = R.id.vod_media_player_speed;
      RegularTextView vodMediaPlayerSpeed = (RegularTextView) rootView.findViewById(id);
      if (vodMediaPlayerSpeed == null) {
        break missingId;
      }

      return new MPlayerLayoutVodMediaPlayerLoadingBinding((LinearLayout) rootView,
          vodMediaLoadingBox, vodMediaPlayerLoadedRate, vodMediaPlayerLoadingBar,
          vodMediaPlayerLoadingExtraInfo, vodMediaPlayerSpeed);
    }
    // For example, if vod_media_player_loading_bar is missing, the loaded-rate lookup has already
    // passed and id holds the loading-bar id. The thrown message then ends in
    // id/vod_media_player_loading_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
