/*
 * Wraps the LinearLayout of c_ui_layout_filter_op_prompt and its single Button found under
 * bt_clear. inflate creates the view tree and hands it to bind. bind checks the one required child
 * and throws if it is absent, so any instance holds a non-null button.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class CUiLayoutFilterOpPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClear;

  private CUiLayoutFilterOpPromptBinding(@NonNull LinearLayout rootView, @NonNull Button btClear) {
    this.rootView = rootView;
    this.btClear = btClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiLayoutFilterOpPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiLayoutFilterOpPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps parent's layout params applicable while
    // attachment stays under this method's control. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.c_ui_layout_filter_op_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiLayoutFilterOpPromptBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bt_clear;
      Button btClear = rootView.findViewById(id);
      if (btClear == null) {
        break missingId;
      }

      // Throws ClassCastException when the root of the bound view is not a LinearLayout.
      return new CUiLayoutFilterOpPromptBinding((LinearLayout) rootView, btClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
