/*
 * Binds one similar-video item layout: a RelativeLayout root with a name TextView, a poster
 * ImageView and a RelativeLayout around the poster. inflate creates the tree and bind fills every
 * field. The root is exposed both through getRoot and as mMetaDetailSimilarItemRoot.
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

public final class MMetaLayoutVodMoreLikeThisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same reference as rootView. It is set from the root in bind and never looked up by id.
   */
  @NonNull
  public final RelativeLayout mMetaDetailSimilarItemRoot;

  @NonNull
  public final TextView mMetaSimilarVideoName;

  @NonNull
  public final ImageView mMetaSimilarVideoPoster;

  @NonNull
  public final RelativeLayout mMetaSimilarVideoRl;

  private MMetaLayoutVodMoreLikeThisBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mMetaDetailSimilarItemRoot, @NonNull TextView mMetaSimilarVideoName,
      @NonNull ImageView mMetaSimilarVideoPoster, @NonNull RelativeLayout mMetaSimilarVideoRl) {
    this.rootView = rootView;
    this.mMetaDetailSimilarItemRoot = mMetaDetailSimilarItemRoot;
    this.mMetaSimilarVideoName = mMetaSimilarVideoName;
    this.mMetaSimilarVideoPoster = mMetaSimilarVideoPoster;
    this.mMetaSimilarVideoRl = mMetaSimilarVideoRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutVodMoreLikeThisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutVodMoreLikeThisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_layout_vod_more_like_this, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutVodMoreLikeThisBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, keeping its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of any missing-view check. The cast item and trailer bindings
      // cast the root only after their lookups.
      RelativeLayout mMetaDetailSimilarItemRoot = (RelativeLayout) rootView;

      id = R.id.m_meta_similar_video_name;
      // id is first assigned here rather than at the top of the block. The root line above cannot
      // break out, so the error path never reads it unassigned.
      TextView mMetaSimilarVideoName = (TextView) rootView.findViewById(id);
      if (mMetaSimilarVideoName == null) {
        break missingId;
      }

      id = R.id.m_meta_similar_video_poster;
      ImageView mMetaSimilarVideoPoster = (ImageView) rootView.findViewById(id);
      if (mMetaSimilarVideoPoster == null) {
        break missingId;
      }

      id = R.id.m_meta_similar_video_rl;
      // With name and poster present but this wrapper absent, id is R.id.m_meta_similar_video_rl
      // at the break, and the message names that resource.
      RelativeLayout mMetaSimilarVideoRl = (RelativeLayout) rootView.findViewById(id);
      if (mMetaSimilarVideoRl == null) {
        break missingId;
      }

      return new MMetaLayoutVodMoreLikeThisBinding((RelativeLayout) rootView,
          mMetaDetailSimilarItemRoot, mMetaSimilarVideoName, mMetaSimilarVideoPoster,
          mMetaSimilarVideoRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
