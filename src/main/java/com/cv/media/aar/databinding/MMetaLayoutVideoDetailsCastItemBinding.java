/*
 * Binds the cast item layout, a RelativeLayout root holding a name TextView, a poster ImageView
 * and a RelativeLayout around the poster. inflate creates the tree and bind resolves the three
 * children by id. The root itself is exposed twice, through getRoot and as
 * mMetaDetailCastItemRoot.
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

public final class MMetaLayoutVideoDetailsCastItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mMetaCastName;

  @NonNull
  public final ImageView mMetaCastPoster;

  @NonNull
  public final RelativeLayout mMetaCastPosterRl;

  /**
   * Same object as rootView. bind fills it from a cast of the root rather than a lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final RelativeLayout mMetaDetailCastItemRoot;

  private MMetaLayoutVideoDetailsCastItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mMetaCastName, @NonNull ImageView mMetaCastPoster,
      @NonNull RelativeLayout mMetaCastPosterRl, @NonNull RelativeLayout mMetaDetailCastItemRoot) {
    this.rootView = rootView;
    this.mMetaCastName = mMetaCastName;
    this.mMetaCastPoster = mMetaCastPoster;
    this.mMetaCastPosterRl = mMetaCastPosterRl;
    this.mMetaDetailCastItemRoot = mMetaDetailCastItemRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutVideoDetailsCastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutVideoDetailsCastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the view detached. The call therefore returns the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.m_meta_layout_video_details_cast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutVideoDetailsCastItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, keeping its id.
    int id;
    missingId: {
      id = R.id.m_meta_cast_name;
      TextView mMetaCastName = (TextView) rootView.findViewById(id);
      if (mMetaCastName == null) {
        break missingId;
      }

      id = R.id.m_meta_cast_poster;
      ImageView mMetaCastPoster = (ImageView) rootView.findViewById(id);
      if (mMetaCastPoster == null) {
        break missingId;
      }

      id = R.id.m_meta_cast_poster_rl;
      RelativeLayout mMetaCastPosterRl = (RelativeLayout) rootView.findViewById(id);
      if (mMetaCastPosterRl == null) {
        break missingId;
      }

      // No findViewById here: the root is the item itself, so it adds no failure case and only the
      // three earlier lookups can reach the error.
      RelativeLayout mMetaDetailCastItemRoot = (RelativeLayout) rootView;

      return new MMetaLayoutVideoDetailsCastItemBinding((RelativeLayout) rootView, mMetaCastName,
          mMetaCastPoster, mMetaCastPosterRl, mMetaDetailCastItemRoot);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. This
    // line is reached only after a break, so id has always been assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
