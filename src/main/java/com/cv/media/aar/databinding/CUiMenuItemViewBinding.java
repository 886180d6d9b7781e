/*
 * Binds the three child views of c_ui_menu_item_view to typed fields. inflate adds the layout's
 * content straight into the given parent and then binds against that parent, so the parent itself
 * becomes the root. bind stops at the first missing id and throws.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class CUiMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cUiDrawable;

  @NonNull
  public final RegularTextView cUiText;

  @NonNull
  public final View indicator;

  private CUiMenuItemViewBinding(@NonNull View rootView, @NonNull ImageView cUiDrawable,
      @NonNull RegularTextView cUiText, @NonNull View indicator) {
    this.rootView = rootView;
    this.cUiDrawable = cUiDrawable;
    this.cUiText = cUiText;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block a null at run time, so this check fails early with a named
    // message instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_ui_menu_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CUiMenuItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c_ui_drawable;
      ImageView cUiDrawable = (ImageView) rootView.findViewById(id);
      if (cUiDrawable == null) {
        break missingId;
      }

      id = R.id.c_ui_text;
      RegularTextView cUiText = (RegularTextView) rootView.findViewById(id);
      if (cUiText == null) {
        break missingId;
      }

      id = R.id.indicator;
      // indicator is kept as a plain View, so a view of any class with this id is accepted without
      // a cast.
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      return new CUiMenuItemViewBinding(rootView, cUiDrawable, cUiText, indicator);
    }
    // Only the first id that was not found reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
