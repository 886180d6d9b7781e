/*
 * Binds the c_ui_column_play_view layout, whose only bound view is its FrameLayout root. bind does
 * no id lookups: the root serves both as getRoot's result and as cUiPlayTitleRoot.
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

public final class CUiColumnPlayViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cUiPlayTitleRoot;

  private CUiColumnPlayViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cUiPlayTitleRoot) {
    this.rootView = rootView;
    this.cUiPlayTitleRoot = cUiPlayTitleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiColumnPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiColumnPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ui_column_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiColumnPlayViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check throws first, with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; the cast throws ClassCastException if the layout's root is not a
    // FrameLayout.
    FrameLayout cUiPlayTitleRoot = (FrameLayout) rootView;

    return new CUiColumnPlayViewBinding((FrameLayout) rootView, cUiPlayTitleRoot);
  }
}
