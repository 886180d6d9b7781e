/*
 * Inflates the m_player_layout_trailer_media_player layout, or wraps an existing view of it, and
 * exposes its MediaVideoView child alongside the FrameLayout root. Inflation always runs through
 * bind, which finds the child by id and throws when it is absent, so both fields are set on every
 * instance.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.player.MediaVideoView;

public final class MPlayerLayoutTrailerMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediaVideoView mediaVideoView;

  private MPlayerLayoutTrailerMediaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull MediaVideoView mediaVideoView) {
    this.rootView = rootView;
    this.mediaVideoView = mediaVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutTrailerMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutTrailerMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params during inflation; the optional attach happens below,
    // and with attachToParent true a null parent fails in addView.
    View root = inflater.inflate(R.layout.m_player_layout_trailer_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutTrailerMediaPlayerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      MediaVideoView mediaVideoView = rootView.findViewById(R.id.media_video_view);
      if (mediaVideoView == null) {
        id = R.id.media_video_view;
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new MPlayerLayoutTrailerMediaPlayerBinding((FrameLayout) rootView, mediaVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
