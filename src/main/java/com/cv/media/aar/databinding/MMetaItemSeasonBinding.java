/*
 * Wraps the season item layout, whose root is itself a single TextView, so the root and the
 * mMetaSeasonItemName field refer to that one view. No child lookup happens: bind only checks for
 * null and casts, and the inflate overloads reach bind after optional attachment.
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

public final class MMetaItemSeasonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mMetaSeasonItemName;

  private MMetaItemSeasonBinding(@NonNull TextView rootView,
      @NonNull TextView mMetaSeasonItemName) {
    this.rootView = rootView;
    this.mMetaSeasonItemName = mMetaSeasonItemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaItemSeasonBinding bind(@NonNull View rootView) {
    // Guards the argument explicitly, since casting null succeeds and would otherwise store null
    // in both fields; the exception message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView mMetaSeasonItemName = (TextView) rootView;

    return new MMetaItemSeasonBinding((TextView) rootView, mMetaSeasonItemName);
  }
}
