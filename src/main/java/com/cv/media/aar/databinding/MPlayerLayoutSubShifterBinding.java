/*
 * Wraps a layout whose root is itself a PlayerSubShiftView, with no child references. inflate
 * builds the view and hands it to bind, which rejects null and casts the root, so a root of
 * another class fails with ClassCastException.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.player.subtitle.view.PlayerSubShiftView;

public final class MPlayerLayoutSubShifterBinding implements ViewBinding {
  @NonNull
  private final PlayerSubShiftView rootView;

  private MPlayerLayoutSubShifterBinding(@NonNull PlayerSubShiftView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerSubShiftView getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubShifterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubShifterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does it when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.m_player_layout_sub_shifter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubShifterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MPlayerLayoutSubShifterBinding((PlayerSubShiftView) rootView);
  }
}
