/*
 * Binds the m_player_layout_video_list_item layout, a RelativeLayout root with two
 * RegularTextViews. inflate builds the row and delegates to bind. bind resolves
 * pure_player_video_list_item first and pure_player_video_list_title second, and throws with the
 * resource name of the first one not found, so a built binding always has both fields set.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutVideoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTextView purePlayerVideoListItem;

  @NonNull
  public final RegularTextView purePlayerVideoListTitle;

  private MPlayerLayoutVideoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTextView purePlayerVideoListItem,
      @NonNull RegularTextView purePlayerVideoListTitle) {
    this.rootView = rootView;
    this.purePlayerVideoListItem = purePlayerVideoListItem;
    this.purePlayerVideoListTitle = purePlayerVideoListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the row root; with attachToParent true the caller
    // must give a non-null parent for addView.
    View root = inflater.inflate(R.layout.m_player_layout_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVideoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pure_player_video_list_item;
      RegularTextView purePlayerVideoListItem = rootView.findViewById(id);
      if (purePlayerVideoListItem == null) {
        break missingId;
      }

      // Reached only when the item view was found; if the title is missing, the message names
      // pure_player_video_list_title.
      id = R.id.pure_player_video_list_title;
      RegularTextView purePlayerVideoListTitle = rootView.findViewById(id);
      if (purePlayerVideoListTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new MPlayerLayoutVideoListItemBinding((RelativeLayout) rootView, purePlayerVideoListItem,
          purePlayerVideoListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
