/*
 * Holds the root of the profile_fragment_album layout and five of its child views as typed fields,
 * found by id. Both inflate overloads end in bind. bind looks up each child in turn and builds the
 * object only if all of them are found; otherwise it throws a NullPointerException naming the
 * first missing id. The Cache, Favorite, History and Watchlist bindings call this bind on their
 * profile_album view.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;
import com.cv.media.m.profile.view.MenuRecyclerTV;

public final class ProfileFragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View focusPlacehoader;

  @NonNull
  public final ImageView ivProfileDelete;

  @NonNull
  public final RecyclerViewTV rvContent;

  @NonNull
  public final MenuRecyclerTV rvMenu;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so each instance comes from bind after all five lookups have succeeded, which means
   * no field is ever null.
   */
  private ProfileFragmentAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull View focusPlacehoader, @NonNull ImageView ivProfileDelete,
      @NonNull RecyclerViewTV rvContent, @NonNull MenuRecyclerTV rvMenu,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.focusPlacehoader = focusPlacehoader;
    this.ivProfileDelete = ivProfileDelete;
    this.rvContent = rvContent;
    this.rvMenu = rvMenu;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent, not the layout
    // root that bind needs. The parent, when given, is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.profile_fragment_album, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each step stores its id before the lookup, so after a break id names the view that failed.
    // With rv_menu absent, three lookups pass and id ends as R.id.rv_menu.
    missingId: {
      id = R.id.focus_placehoader;
      View focusPlacehoader = rootView.findViewById(id);
      if (focusPlacehoader == null) {
        break missingId;
      }

      id = R.id.iv_profile_delete;
      ImageView ivProfileDelete = rootView.findViewById(id);
      if (ivProfileDelete == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerViewTV rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      MenuRecyclerTV rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even when every child
      // was found.
      return new ProfileFragmentAlbumBinding((RelativeLayout) rootView, focusPlacehoader,
          ivProfileDelete, rvContent, rvMenu, tvNoData);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
