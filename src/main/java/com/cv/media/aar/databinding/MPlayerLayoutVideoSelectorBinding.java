/*
 * Inflates the m_player_layout_video_selector layout, whose root is itself a
 * PlayerVideoSelectView, and wraps that root with no child fields. Unlike bindings with children,
 * bind does no lookups; it only rejects a null view and casts.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.player.play.dialog.PlayerVideoSelectView;

public final class MPlayerLayoutVideoSelectorBinding implements ViewBinding {
  @NonNull
  private final PlayerVideoSelectView rootView;

  private MPlayerLayoutVideoSelectorBinding(@NonNull PlayerVideoSelectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerVideoSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVideoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVideoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_player_layout_video_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVideoSelectorBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; any other view that is
    // not a PlayerVideoSelectView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MPlayerLayoutVideoSelectorBinding((PlayerVideoSelectView) rootView);
  }
}
