/*
 * Binds the layout_vod_list_left_menu_item layout, whose FrameLayout root also serves as the menu
 * container, along with its single menu text view. inflate builds the tree and passes the root to
 * bind, which needs only one lookup.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class LayoutVodListLeftMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuCont;

  @NonNull
  public final TextView menuItem;

  private LayoutVodListLeftMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuCont, @NonNull TextView menuItem) {
    this.rootView = rootView;
    this.menuCont = menuCont;
    this.menuItem = menuItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodListLeftMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodListLeftMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind receives the root and not parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vod_list_left_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodListLeftMenuItemBinding bind(@NonNull View rootView) {
    // The root view itself is the menu container.
    FrameLayout menuCont = (FrameLayout) rootView;
    // menuCont and getRoot return the same FrameLayout, so only menu_item needs a lookup and a
    // null check.
    int id = R.id.menu_item;
    TextView menuItem = (TextView) rootView.findViewById(id);
    // With a single lookup, a plain if replaces the labelled block, and the error path can only
    // ever name menu_item.
    if (menuItem != null) {
      return new LayoutVodListLeftMenuItemBinding((FrameLayout) rootView, menuCont, menuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
