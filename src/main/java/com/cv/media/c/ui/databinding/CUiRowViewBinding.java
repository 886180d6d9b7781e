/*
 * Binds the row layout's three child views (a horizontal grid, a title frame and a menu spacer)
 * into typed fields so callers reach them without repeated lookups. inflate adds the layout's
 * views into the given parent and then binds against that parent, which becomes the root. bind on
 * its own looks up each required child by id and throws with the resource name of the first one
 * that is absent.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.ui.LimitHorizonGridView;

public final class CUiRowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LimitHorizonGridView cUiRowHorizonContent;

  @NonNull
  public final FrameLayout cUiRowTitleField;

  @NonNull
  public final Space cUiSpaceMenu;

  private CUiRowViewBinding(@NonNull View rootView,
      @NonNull LimitHorizonGridView cUiRowHorizonContent, @NonNull FrameLayout cUiRowTitleField,
      @NonNull Space cUiSpaceMenu) {
    this.rootView = rootView;
    this.cUiRowHorizonContent = cUiRowHorizonContent;
    this.cUiRowTitleField = cUiRowTitleField;
    this.cUiSpaceMenu = cUiSpaceMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is inflated straight into it and the parent itself
   * is returned as root, so a null parent is rejected before inflation.
   */
  @NonNull
  public static CUiRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_ui_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CUiRowViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when a lookup fails and the block is left, id still
    // holds the failing id and the exception names exactly that view.
    missingId: {
      id = R.id.c_ui_row_horizon_content;
      LimitHorizonGridView cUiRowHorizonContent = rootView.findViewById(id);
      if (cUiRowHorizonContent == null) {
        break missingId;
      }

      id = R.id.c_ui_row_title_field;
      FrameLayout cUiRowTitleField = rootView.findViewById(id);
      if (cUiRowTitleField == null) {
        break missingId;
      }

      id = R.id.c_ui_space_menu;
      Space cUiSpaceMenu = rootView.findViewById(id);
      if (cUiSpaceMenu == null) {
        break missingId;
      }

      return new CUiRowViewBinding(rootView, cUiRowHorizonContent, cUiRowTitleField, cUiSpaceMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
