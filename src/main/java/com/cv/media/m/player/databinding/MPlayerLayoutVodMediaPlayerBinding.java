/*
 * Binds the VOD player screen: a FrameLayout root holding a video view, two slide-show pagers,
 * several text views, an image view and two included sub-layouts. bind resolves each child in a
 * fixed order. The two included layouts are passed as found views to their own binding classes'
 * bind, so their children are resolved too and the nested bindings become fields. Any missing view
 * stops construction with a NullPointerException naming the first absent ID, so an instance never
 * holds a null field.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.player.MediaVideoView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.player.play.widget.slider.ViewPagerSlideShow;

public final class MPlayerLayoutVodMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding for an included layout, not a plain view; its own fields hold that layout's
   * children.
   */
  @NonNull
  public final MPlayerLayoutPlayFromBeginningTipsBinding layoutPlayFromBeginningTips;

  @NonNull
  public final MPlayerLayoutMediaControllerBottomBinding vodMediaBottomBox;

  @NonNull
  public final ViewPagerSlideShow vodMediaPlayerBackdropSlider;

  @NonNull
  public final RegularTextView vodMediaPlayerGsFixView;

  @NonNull
  public final ViewPagerSlideShow vodMediaPlayerPauseShowSlider;

  @NonNull
  public final RegularTextView vodMediaPlayerSubtitleStatView;

  @NonNull
  public final RegularTextView vodMediaPlayerSubtitleView;

  @NonNull
  public final RegularTextView vodMediaPlayerTitleView;

  @NonNull
  public final MediaVideoView vodMediaVideoView;

  @NonNull
  public final ImageView vodPlayerFreeTrailView;

  private MPlayerLayoutVodMediaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull MPlayerLayoutPlayFromBeginningTipsBinding layoutPlayFromBeginningTips,
      @NonNull MPlayerLayoutMediaControllerBottomBinding vodMediaBottomBox,
      @NonNull ViewPagerSlideShow vodMediaPlayerBackdropSlider,
      @NonNull RegularTextView vodMediaPlayerGsFixView,
      @NonNull ViewPagerSlideShow vodMediaPlayerPauseShowSlider,
      @NonNull RegularTextView vodMediaPlayerSubtitleStatView,
      @NonNull RegularTextView vodMediaPlayerSubtitleView,
      @NonNull RegularTextView vodMediaPlayerTitleView,
      @NonNull MediaVideoView vodMediaVideoView, @NonNull ImageView vodPlayerFreeTrailView) {
    this.rootView = rootView;
    this.layoutPlayFromBeginningTips = layoutPlayFromBeginningTips;
    this.vodMediaBottomBox = vodMediaBottomBox;
    this.vodMediaPlayerBackdropSlider = vodMediaPlayerBackdropSlider;
    this.vodMediaPlayerGsFixView = vodMediaPlayerGsFixView;
    this.vodMediaPlayerPauseShowSlider = vodMediaPlayerPauseShowSlider;
    this.vodMediaPlayerSubtitleStatView = vodMediaPlayerSubtitleStatView;
    this.vodMediaPlayerSubtitleView = vodMediaPlayerSubtitleView;
    this.vodMediaPlayerTitleView = vodMediaPlayerTitleView;
    this.vodMediaVideoView = vodMediaVideoView;
    this.vodPlayerFreeTrailView = vodPlayerFreeTrailView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, and bind casts that root to
    // FrameLayout.
    View root = inflater.inflate(R.layout.m_player_layout_vod_media_player, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVodMediaPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      // An include's ID is applied to the included layout's root, so this lookup returns that
      // root, which is what the nested bind expects.
      id = R.id.layout_play_from_beginning_tips;
      View layoutPlayFromBeginningTips = rootView.findViewById(id);
      MPlayerLayoutPlayFromBeginningTipsBinding binding_layoutPlayFromBeginningTips;
      if (layoutPlayFromBeginningTips != null) {
        // The nested bind does its own lookups and can throw its own NullPointerException, naming
        // an ID inside the included layout, before any later check here runs.
        binding_layoutPlayFromBeginningTips = 
            MPlayerLayoutPlayFromBeginningTipsBinding.bind(layoutPlayFromBeginningTips);
      } else {
        // id still holds layout_play_from_beginning_tips, so that is the name the message reports.
        break missingId;
      }

      id = R.id.vod_media_bottom_box;
      View vodMediaBottomBox = rootView.findViewById(id);
      MPlayerLayoutMediaControllerBottomBinding binding_vodMediaBottomBox;
      if (vodMediaBottomBox != null) {
        // Same pattern for the bottom controller: a failure inside it is reported under the inner
        // layout's missing ID, not vod_media_bottom_box.
        binding_vodMediaBottomBox = MPlayerLayoutMediaControllerBottomBinding.bind(vodMediaBottomBox);
      } else {
        break missingId;
      }

      // From here on plain views are looked up; assigning id before each findViewById keeps the
      // reported name matched to the view that failed.
      id = R.id.vod_media_player_backdrop_slider;
      ViewPagerSlideShow vodMediaPlayerBackdropSlider = rootView.findViewById(id);
      if (vodMediaPlayerBackdropSlider == null) {
        break missingId;
      }

      id = R.id.vod_media_player_gs_fix_view;
      RegularTextView vodMediaPlayerGsFixView = rootView.findViewById(id);
      if (vodMediaPlayerGsFixView == null) {
        break missingId;
      }

      id = R.id.vod_media_player_pause_show_slider;
      ViewPagerSlideShow vodMediaPlayerPauseShowSlider = rootView.findViewById(id);
      if (vodMediaPlayerPauseShowSlider == null) {
        break missingId;
      }

      id = R.id.vod_media_player_subtitle_stat_view;
      RegularTextView vodMediaPlayerSubtitleStatView = rootView.findViewById(id);
      if (vodMediaPlayerSubtitleStatView == null) {
        break missingId;
      }

      id = R.id.vod_media_player_subtitle_view;
      RegularTextView vodMediaPlayerSubtitleView = rootView.findViewById(id);
      if (vodMediaPlayerSubtitleView == null) {
        break missingId;
      }

      id = R.id.vod_media_player_title_view;
      RegularTextView vodMediaPlayerTitleView = rootView.findViewById(id);
      if (vodMediaPlayerTitleView == null) {
        break missingId;
      }

      // The typed assignment from findViewById casts, so a view of another class under this ID
      // throws ClassCastException rather than taking the missing-view path.
      id = R.id.vod_media_video_view;
      MediaVideoView vodMediaVideoView = rootView.findViewById(id);
      if (vodMediaVideoView == null) {
        break missingId;
      }

      id = R.id.vod_player_free_trail_view;
      ImageView vodPlayerFreeTrailView = rootView.findViewById(id);
      if (vodPlayerFreeTrailView == null) {
        break missingId;
      }

      // Reached only after all ten children resolved; the cast to FrameLayout fails if rootView is
      // some other layout's root.
      return new MPlayerLayoutVodMediaPlayerBinding((FrameLayout) rootView,
          binding_layoutPlayFromBeginningTips, binding_vodMediaBottomBox,
          vodMediaPlayerBackdropSlider, vodMediaPlayerGsFixView, vodMediaPlayerPauseShowSlider,
          vodMediaPlayerSubtitleStatView, vodMediaPlayerSubtitleView, vodMediaPlayerTitleView,
          vodMediaVideoView, vodPlayerFreeTrailView);
    }
    // getResourceName turns the last assigned ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
