/*
 * Wraps a layout_filter_op_prompt layout made of a LinearLayout root and the Button with id
 * bt_clear. Either inflate overload ends in bind, which finds the button once and throws if it is
 * absent, so a returned instance always holds a non-null btClear.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class LayoutFilterOpPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClear;

  private LayoutFilterOpPromptBinding(@NonNull LinearLayout rootView, @NonNull Button btClear) {
    this.rootView = rootView;
    this.btClear = btClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterOpPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterOpPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added to parent afterwards only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_op_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterOpPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_clear;
      // A view with id bt_clear that is not a Button fails at this assignment with
      // ClassCastException, not at the null check.
      Button btClear = rootView.findViewById(id);
      if (btClear == null) {
        break missingId;
      }

      return new LayoutFilterOpPromptBinding((LinearLayout) rootView, btClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
