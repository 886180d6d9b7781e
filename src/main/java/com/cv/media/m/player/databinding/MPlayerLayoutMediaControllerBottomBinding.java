/*
 * Binds the bottom media-controller layout, a LinearLayout root, to fourteen typed child views:
 * five LinearLayouts, six RegularTextViews, one RelativeLayout, one ImageView and one SeekBar.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks up
 * each child by id in a fixed order and calls the private constructor only once all fourteen are
 * found. The fields are final and set once, so a binding always refers to the views of a single
 * tree; inflating again yields a separate tree and a separate binding.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutMediaControllerBottomBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEpisode;

  @NonNull
  public final LinearLayout btnReport;

  @NonNull
  public final LinearLayout btnResources;

  @NonNull
  public final LinearLayout btnSubtitles;

  @NonNull
  public final RegularTextView episodeTv;

  @NonNull
  public final RelativeLayout layoutVodMediaController;

  @NonNull
  public final LinearLayout layoutVodMediaControllerOther;

  @NonNull
  public final RegularTextView reportTv;

  @NonNull
  public final RegularTextView resourcesTv;

  @NonNull
  public final RegularTextView subtitlesTv;

  @NonNull
  public final ImageView vodMediaPlay;

  @NonNull
  public final SeekBar vodMediaSeekbar;

  @NonNull
  public final RegularTextView vodMediaTimeCurrent;

  @NonNull
  public final RegularTextView vodMediaTimeTotal;

  /**
   * Only stores references. All checking happens in bind, which is the only caller, so no instance
   * can hold a null view.
   */
  private MPlayerLayoutMediaControllerBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEpisode, @NonNull LinearLayout btnReport,
      @NonNull LinearLayout btnResources, @NonNull LinearLayout btnSubtitles,
      @NonNull RegularTextView episodeTv, @NonNull RelativeLayout layoutVodMediaController,
      @NonNull LinearLayout layoutVodMediaControllerOther, @NonNull RegularTextView reportTv,
      @NonNull RegularTextView resourcesTv, @NonNull RegularTextView subtitlesTv,
      @NonNull ImageView vodMediaPlay, @NonNull SeekBar vodMediaSeekbar,
      @NonNull RegularTextView vodMediaTimeCurrent, @NonNull RegularTextView vodMediaTimeTotal) {
    this.rootView = rootView;
    this.btnEpisode = btnEpisode;
    this.btnReport = btnReport;
    this.btnResources = btnResources;
    this.btnSubtitles = btnSubtitles;
    this.episodeTv = episodeTv;
    this.layoutVodMediaController = layoutVodMediaController;
    this.layoutVodMediaControllerOther = layoutVodMediaControllerOther;
    this.reportTv = reportTv;
    this.resourcesTv = resourcesTv;
    this.subtitlesTv = subtitlesTv;
    this.vodMediaPlay = vodMediaPlay;
    this.vodMediaSeekbar = vodMediaSeekbar;
    this.vodMediaTimeCurrent = vodMediaTimeCurrent;
    this.vodMediaTimeTotal = vodMediaTimeTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutMediaControllerBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped. A caller adding this root to a container later must supply
    // params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutMediaControllerBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it create fitting layout params for
    // the root without attaching it. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.m_player_layout_media_controller_bottom, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent. Passing true
      // with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants. Each id therefore only needs to be present
   * somewhere in this tree, and for a duplicated id the first match found is used.
   */
  @NonNull
  public static MPlayerLayoutMediaControllerBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // btn_report and vod_media_seekbar are absent, the break happens with id equal to
      // btn_report, so only that id appears in the message.
      id = R.id.btn_episode;
      LinearLayout btnEpisode = rootView.findViewById(id);
      if (btnEpisode == null) {
        break missingId;
      }

      id = R.id.btn_report;
      LinearLayout btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_resources;
      LinearLayout btnResources = rootView.findViewById(id);
      if (btnResources == null) {
        break missingId;
      }

      id = R.id.btn_subtitles;
      LinearLayout btnSubtitles = rootView.findViewById(id);
      if (btnSubtitles == null) {
        break missingId;
      }

      id = R.id.episode_tv;
      RegularTextView episodeTv = rootView.findViewById(id);
      if (episodeTv == null) {
        break missingId;
      }

      id = R.id.layout_vod_media_controller;
      RelativeLayout layoutVodMediaController = rootView.findViewById(id);
      if (layoutVodMediaController == null) {
        break missingId;
      }

      id = R.id.layout_vod_media_controller_other;
      LinearLayout layoutVodMediaControllerOther = rootView.findViewById(id);
      if (layoutVodMediaControllerOther == null) {
        break missingId;
      }

      id = R.id.report_tv;
      RegularTextView reportTv = rootView.findViewById(id);
      if (reportTv == null) {
        break missingId;
      }

      id = R.id.resources_tv;
      RegularTextView resourcesTv = rootView.findViewById(id);
      if (resourcesTv == null) {
        break missingId;
      }

      id = R.id.subtitles_tv;
      RegularTextView subtitlesTv = rootView.findViewById(id);
      if (subtitlesTv == null) {
        break missingId;
      }

      id = R.id.vod_media_play;
      ImageView vodMediaPlay = rootView.findViewById(id);
      if (vodMediaPlay == null) {
        break missingId;
      }

      id = R.id.vod_media_seekbar;
      SeekBar vodMediaSeekbar = rootView.findViewById(id);
      if (vodMediaSeekbar == null) {
        break missingId;
      }

      id = R.id.vod_media_time_current;
      RegularTextView vodMediaTimeCurrent = rootView.findViewById(id);
      if (vodMediaTimeCurrent == null) {
        break missingId;
      }

      id = R.id.vod_media_time_total;
      RegularTextView vodMediaTimeTotal = rootView.findViewById(id);
      if (vodMediaTimeTotal == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups succeed. A root of another type still
      // throws ClassCastException here.
      return new MPlayerLayoutMediaControllerBottomBinding((LinearLayout) rootView, btnEpisode,
          btnReport, btnResources, btnSubtitles, episodeTv, layoutVodMediaController,
          layoutVodMediaControllerOther, reportTv, resourcesTv, subtitlesTv, vodMediaPlay,
          vodMediaSeekbar, vodMediaTimeCurrent, vodMediaTimeTotal);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message points to
    // the exact entry that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
