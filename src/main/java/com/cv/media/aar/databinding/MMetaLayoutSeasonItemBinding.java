/*
 * Binds the season item layout, whose root is itself the single TextView. bind needs no lookups
 * and can fail only on a null or non-TextView root.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaLayoutSeasonItemBinding implements ViewBinding {
  /**
   * Same object as mMetaSeasonItem; both come from the one root view.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mMetaSeasonItem;

  private MMetaLayoutSeasonItemBinding(@NonNull TextView rootView,
      @NonNull TextView mMetaSeasonItem) {
    this.rootView = rootView;
    this.mMetaSeasonItem = mMetaSeasonItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutSeasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutSeasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added to it below.
    View root = inflater.inflate(R.layout.m_meta_layout_season_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutSeasonItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root, reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView mMetaSeasonItem = (TextView) rootView;

    return new MMetaLayoutSeasonItemBinding((TextView) rootView, mMetaSeasonItem);
  }
}
