/*
 * Binds an episode list layout: a RelativeLayout root that also serves as contentPanel, plus two
 * HorizontalGridView children named tvEpisodes and tvSeasons. The inflate overloads create the
 * tree and pass it to bind. bind casts the root and looks up the two grids by ID, throwing with
 * the missing ID's name if either is absent.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaLayoutEpisodeListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentPanel;

  @NonNull
  public final HorizontalGridView tvEpisodes;

  @NonNull
  public final HorizontalGridView tvSeasons;

  private MMetaLayoutEpisodeListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPanel, @NonNull HorizontalGridView tvEpisodes,
      @NonNull HorizontalGridView tvSeasons) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.tvEpisodes = tvEpisodes;
    this.tvSeasons = tvSeasons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutEpisodeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutEpisodeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below does, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.m_meta_layout_episode_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutEpisodeListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // contentPanel is the root itself, cast rather than looked up, so it has no ID check. id is
      // first assigned just below, before any early exit, so the message always has a valid ID. A
      // root that is not a RelativeLayout throws ClassCastException here before any lookup.
      RelativeLayout contentPanel = (RelativeLayout) rootView;

      id = R.id.tv_episodes;
      HorizontalGridView tvEpisodes = rootView.findViewById(id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_seasons;
      HorizontalGridView tvSeasons = rootView.findViewById(id);
      if (tvSeasons == null) {
        break missingId;
      }

      // contentPanel and rootView are the same object passed twice, so getRoot() and contentPanel
      // return one view.
      return new MMetaLayoutEpisodeListLayoutBinding((RelativeLayout) rootView, contentPanel,
          tvEpisodes, tvSeasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
