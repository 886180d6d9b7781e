/*
 * Wraps the c_ui_layout_filter_item layout, a LinearLayout holding a FilterListView and a title
 * TextView. inflate builds the tree and calls bind, which looks up the list first and the title
 * second and keeps both in final fields. If either is absent, bind throws a NullPointerException
 * naming the first missing ID, so a returned binding always holds both views.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.FilterListView;

@SuppressWarnings("javadoc")
public final class CUiLayoutFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterListView lvFilterContent;

  @NonNull
  public final TextView tvFilterTitle;

  /**
   * Reached only from bind, once both child views have been found.
   */
  private CUiLayoutFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull FilterListView lvFilterContent, @NonNull TextView tvFilterTitle) {
    this.rootView = rootView;
    this.lvFilterContent = lvFilterContent;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiLayoutFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiLayoutFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent, while the returned view remains this layout's root for bind.
    View root = inflater.inflate(R.layout.c_ui_layout_filter_item, parent, false);
    // A null parent together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiLayoutFilterItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID so the error names the view that was not found.
    int id;
    missingId: {
      id = R.id.lv_filter_content;
      FilterListView lvFilterContent = rootView.findViewById(id);
      if (lvFilterContent == null) {
        break missingId;
      }

      // Reached only when lvFilterContent was found; if both views are missing, the error names
      // lv_filter_content because it is checked first.
      id = R.id.tv_filter_title;
      TextView tvFilterTitle = rootView.findViewById(id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CUiLayoutFilterItemBinding((LinearLayout) rootView, lvFilterContent, tvFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
