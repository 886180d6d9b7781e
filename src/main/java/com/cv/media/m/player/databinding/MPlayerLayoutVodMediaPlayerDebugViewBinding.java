/*
 * Binds the player debug layout, a LinearLayout root holding five TextViews, to typed fields. bind
 * looks up the five text views in order, takes the root itself as debugViewContainer, and throws
 * NullPointerException naming the first missing ID. Both inflate overloads delegate to it.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutVodMediaPlayerDebugViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bufferingView;

  /**
   * Not a child: bind stores the root here, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout debugViewContainer;

  @NonNull
  public final TextView mptStatView;

  @NonNull
  public final TextView playInfoView;

  @NonNull
  public final TextView videoInfoView;

  @NonNull
  public final TextView vodMediaPlayerStatView;

  private MPlayerLayoutVodMediaPlayerDebugViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bufferingView, @NonNull LinearLayout debugViewContainer,
      @NonNull TextView mptStatView, @NonNull TextView playInfoView,
      @NonNull TextView videoInfoView, @NonNull TextView vodMediaPlayerStatView) {
    this.rootView = rootView;
    this.bufferingView = bufferingView;
    this.debugViewContainer = debugViewContainer;
    this.mptStatView = mptStatView;
    this.playInfoView = playInfoView;
    this.videoInfoView = videoInfoView;
    this.vodMediaPlayerStatView = vodMediaPlayerStatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerDebugViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerDebugViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root, not parent, so bind sees the debug layout
    // itself.
    View root = inflater.inflate(R.layout.m_player_layout_vod_media_player_debug_view, parent, false);
    if (attachToParent) {
      // NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerDebugViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      id = R.id.buffering_view;
      TextView bufferingView = rootView.findViewById(id);
      if (bufferingView == null) {
        break missingId;
      }

      // This cast of the root is not a lookup and sits between two checks, so a ClassCastException
      // here can only come after buffering_view was found.
      LinearLayout debugViewContainer = (LinearLayout) rootView;

      // Check order decides what is reported: if both mpt_stat_view and video_info_view are
      // absent, only mpt_stat_view appears in the message.
      id = R.id.mpt_stat_view;
      TextView mptStatView = rootView.findViewById(id);
      if (mptStatView == null) {
        break missingId;
      }

      id = R.id.playInfo_view;
      TextView playInfoView = rootView.findViewById(id);
      if (playInfoView == null) {
        break missingId;
      }

      id = R.id.video_info_view;
      TextView videoInfoView = rootView.findViewById(id);
      if (videoInfoView == null) {
        break missingId;
      }

      id = R.id.vod_media_player_stat_view;
      TextView vodMediaPlayerStatView = rootView.findViewById(id);
      if (vodMediaPlayerStatView == null) {
        break missingId;
      }

      // All five lookups succeeded; the rootView and debugViewContainer passed here are the same
      // object.
      return new MPlayerLayoutVodMediaPlayerDebugViewBinding((LinearLayout) rootView, bufferingView,
          debugViewContainer, mptStatView, playInfoView, videoInfoView, vodMediaPlayerStatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
