/*
 * Wraps m_search_result_title, whose whole layout is one MediumTextView, so the root and tvTitle
 * are the same view and bind does no id lookup.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;

public final class MSearchResultTitleBinding implements ViewBinding {
  @NonNull
  private final MediumTextView rootView;

  /**
   * An alias of rootView, not a child found by id.
   */
  @NonNull
  public final MediumTextView tvTitle;

  private MSearchResultTitleBinding(@NonNull MediumTextView rootView,
      @NonNull MediumTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MediumTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MSearchResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MSearchResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_search_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MSearchResultTitleBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than MediumTextView fails this cast with ClassCastException.
    MediumTextView tvTitle = (MediumTextView) rootView;
    return new MSearchResultTitleBinding((MediumTextView) rootView, tvTitle);
  }
}
