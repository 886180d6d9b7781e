/*
 * Inflates the m_player_layout_sub_type_list_item layout, or wraps a view already inflated from
 * it, and keeps typed references to its root and its single button. Both inflate overloads funnel
 * into bind, which does the one lookup and throws if the button is absent, so a built instance
 * never holds a null field.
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

public final class MPlayerLayoutSubTypeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button languageTypeBtn;

  private MPlayerLayoutSubTypeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button languageTypeBtn) {
    this.rootView = rootView;
    this.languageTypeBtn = languageTypeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params; the view is added by
    // hand below, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.m_player_layout_sub_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubTypeListItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      Button languageTypeBtn = rootView.findViewById(R.id.language_type_btn);
      if (languageTypeBtn == null) {
        id = R.id.language_type_btn;
        break missingId;
      }

      return new MPlayerLayoutSubTypeListItemBinding((LinearLayout) rootView, languageTypeBtn);
    }
    // Turns the numeric id into its full resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
