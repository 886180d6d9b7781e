/*
 * Wraps the sub item selector layout, whose root is itself a PlayerSubItemSelectView, so the
 * binding has no child fields and getRoot returns that view typed. bind checks only for null and
 * the root type, since there are no child IDs to look up.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.player.subtitle.view.PlayerSubItemSelectView;

public final class MPlayerLayoutSubItemSelectorBinding implements ViewBinding {
  @NonNull
  private final PlayerSubItemSelectView rootView;

  private MPlayerLayoutSubItemSelectorBinding(@NonNull PlayerSubItemSelectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerSubItemSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_player_layout_sub_item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubItemSelectorBinding bind(@NonNull View rootView) {
    // The cast below would let a null root through, so this check keeps a null root from producing
    // a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MPlayerLayoutSubItemSelectorBinding((PlayerSubItemSelectView) rootView);
  }
}
