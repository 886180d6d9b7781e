/*
 * Binds the media loading-box layout, a RelativeLayout root, to a ProgressBar, three TextViews and
 * a RelativeLayout field. inflate creates the tree from the layout resource and passes the root to
 * bind. bind looks up the four children by id and fills mediaLoadingBox with the root itself, so
 * that field and getRoot return the same view.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutMediaPlayerLoadingboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar mediaLoadingBar;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout mediaLoadingBox;

  @NonNull
  public final TextView mediaLoadingExtraInfo;

  @NonNull
  public final TextView mediaLoadingPercent;

  @NonNull
  public final TextView mediaLoadingSpeed;

  private MPlayerLayoutMediaPlayerLoadingboxBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar mediaLoadingBar, @NonNull RelativeLayout mediaLoadingBox,
      @NonNull TextView mediaLoadingExtraInfo, @NonNull TextView mediaLoadingPercent,
      @NonNull TextView mediaLoadingSpeed) {
    this.rootView = rootView;
    this.mediaLoadingBar = mediaLoadingBar;
    this.mediaLoadingBox = mediaLoadingBox;
    this.mediaLoadingExtraInfo = mediaLoadingExtraInfo;
    this.mediaLoadingPercent = mediaLoadingPercent;
    this.mediaLoadingSpeed = mediaLoadingSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutMediaPlayerLoadingboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutMediaPlayerLoadingboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.m_player_layout_media_player_loadingbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutMediaPlayerLoadingboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.media_loading_bar;
      ProgressBar mediaLoadingBar = rootView.findViewById(id);
      if (mediaLoadingBar == null) {
        break missingId;
      }

      // No lookup is done here; the root fills this field. The cast throws ClassCastException for
      // a non-RelativeLayout root before the three TextView lookups run.
      RelativeLayout mediaLoadingBox = (RelativeLayout) rootView;

      id = R.id.media_loading_extra_info;
      TextView mediaLoadingExtraInfo = rootView.findViewById(id);
      if (mediaLoadingExtraInfo == null) {
        break missingId;
      }

      id = R.id.media_loading_percent;
      TextView mediaLoadingPercent = rootView.findViewById(id);
      if (mediaLoadingPercent == null) {
        break missingId;
      }

      id = R.id.media_loading_speed;
      TextView mediaLoadingSpeed = rootView.findViewById(id);
      if (mediaLoadingSpeed == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as mediaLoadingBox.
      return new MPlayerLayoutMediaPlayerLoadingboxBinding((RelativeLayout) rootView, mediaLoadingBar,
          mediaLoadingBox, mediaLoadingExtraInfo, mediaLoadingPercent, mediaLoadingSpeed);
    }
    // id holds the first failed lookup. For example, if media_loading_percent and
    // media_loading_speed are both absent, only media_loading_percent is reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
