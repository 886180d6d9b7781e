/*
 * Wraps the m_search_lb_list_row layout. Its root is itself a FocusHorizonGridView, so bind has no
 * child ids to search for.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.FocusHorizonGridView;

public final class MSearchLbListRowBinding implements ViewBinding {
  @NonNull
  private final FocusHorizonGridView rootView;

  /**
   * The same object as rootView: the layout's only view is the root, so both fields point to it.
   */
  @NonNull
  public final FocusHorizonGridView mSearchRowContent;

  private MSearchLbListRowBinding(@NonNull FocusHorizonGridView rootView,
      @NonNull FocusHorizonGridView mSearchRowContent) {
    this.rootView = rootView;
    this.mSearchRowContent = mSearchRowContent;
  }

  @Override
  @NonNull
  public FocusHorizonGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static MSearchLbListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MSearchLbListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_search_lb_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MSearchLbListRowBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check is the only guard
    // against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root instead of searching by id. A root that is not a FocusHorizonGridView throws
    // ClassCastException.
    FocusHorizonGridView mSearchRowContent = (FocusHorizonGridView) rootView;
    return new MSearchLbListRowBinding((FocusHorizonGridView) rootView, mSearchRowContent);
  }
}
