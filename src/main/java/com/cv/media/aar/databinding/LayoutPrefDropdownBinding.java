/*
 * Binds the preference dropdown layout by inflating layout_pref_dropdown and finding an
 * AppCompatSpinner plus the title and value RegularTextViews, which are kept with the FrameLayout
 * root. bind looks up the three views in a fixed order. It either returns a binding with all
 * fields set or throws with the resource name of the first view not found.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class LayoutPrefDropdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final RegularTextView tvTitle;

  @NonNull
  public final RegularTextView tvValue;

  private LayoutPrefDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatSpinner spinner, @NonNull RegularTextView tvTitle,
      @NonNull RegularTextView tvValue) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrefDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrefDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build layout params only. A true attachToParent adds the view
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pref_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrefDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If spinner and tvTitle are found but tvValue is not, id holds R.id.tvValue when the block
      // is left, so the message names tvValue.
      id = R.id.spinner;
      AppCompatSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RegularTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      RegularTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and any other root type causes a ClassCastException.
      return new LayoutPrefDropdownBinding((FrameLayout) rootView, spinner, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
