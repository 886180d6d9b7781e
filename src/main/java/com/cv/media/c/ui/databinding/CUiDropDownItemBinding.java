/*
 * Wraps an inflated drop-down item layout whose root is itself a RegularTextView, giving typed
 * access to it. Both inflate overloads lead into bind, which only null-checks and casts the root,
 * so no child views are looked up.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class CUiDropDownItemBinding implements ViewBinding {
  @NonNull
  private final RegularTextView rootView;

  private CUiDropDownItemBinding(@NonNull RegularTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attachment happens below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.c_ui_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiDropDownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a RegularTextView.
    return new CUiDropDownItemBinding((RegularTextView) rootView);
  }
}
