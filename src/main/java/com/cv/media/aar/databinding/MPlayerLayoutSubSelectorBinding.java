/*
 * Wraps a layout whose root is itself a PlayerSubSelectView and holds no child references. inflate
 * builds the view from the layout resource and hands it to bind, which rejects null and casts the
 * root, so a root of any other class fails with ClassCastException.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.player.subtitle.view.PlayerSubSelectView;

public final class MPlayerLayoutSubSelectorBinding implements ViewBinding {
  @NonNull
  private final PlayerSubSelectView rootView;

  private MPlayerLayoutSubSelectorBinding(@NonNull PlayerSubSelectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerSubSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. Attaching
    // is done by the explicit addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.m_player_layout_sub_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubSelectorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MPlayerLayoutSubSelectorBinding((PlayerSubSelectView) rootView);
  }
}
