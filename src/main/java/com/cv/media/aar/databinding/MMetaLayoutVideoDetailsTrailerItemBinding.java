/*
 * Binds the trailer item layout: a RelativeLayout root containing a FrameLayout item, a name
 * TextView and a poster ImageView. Callers either inflate a new tree or pass an existing one to
 * bind. In both cases bind checks the three children in field order and either returns a holder
 * with every field set or throws naming the first absent id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaLayoutVideoDetailsTrailerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared type must match the widget in the layout. A different widget under this id makes
   * the cast in bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout mMetaDetailsTrailerItem;

  @NonNull
  public final TextView mMetaDetailsTrailerName;

  @NonNull
  public final ImageView mMetaDetailsTrailerPoster;

  /**
   * Alias of rootView kept as its own field and filled from the root in bind.
   */
  @NonNull
  public final RelativeLayout mMetaDetailsTrailerRoot;

  private MMetaLayoutVideoDetailsTrailerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mMetaDetailsTrailerItem, @NonNull TextView mMetaDetailsTrailerName,
      @NonNull ImageView mMetaDetailsTrailerPoster, @NonNull RelativeLayout mMetaDetailsTrailerRoot) {
    this.rootView = rootView;
    this.mMetaDetailsTrailerItem = mMetaDetailsTrailerItem;
    this.mMetaDetailsTrailerName = mMetaDetailsTrailerName;
    this.mMetaDetailsTrailerPoster = mMetaDetailsTrailerPoster;
    this.mMetaDetailsTrailerRoot = mMetaDetailsTrailerRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutVideoDetailsTrailerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutVideoDetailsTrailerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_layout_video_details_trailer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutVideoDetailsTrailerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, keeping its id.
    int id;
    missingId: {
      // Lookups search the whole subtree under the root, so the item may be nested at any depth.
      // If an id repeats, the first match in traversal order is taken.
      id = R.id.m_meta_details_trailer_item;
      FrameLayout mMetaDetailsTrailerItem = (FrameLayout) rootView.findViewById(id);
      if (mMetaDetailsTrailerItem == null) {
        break missingId;
      }

      id = R.id.m_meta_details_trailer_name;
      TextView mMetaDetailsTrailerName = (TextView) rootView.findViewById(id);
      if (mMetaDetailsTrailerName == null) {
        break missingId;
      }

      id = R.id.m_meta_details_trailer_poster;
      ImageView mMetaDetailsTrailerPoster = (ImageView) rootView.findViewById(id);
      if (mMetaDetailsTrailerPoster == null) {
        break missingId;
      }

      RelativeLayout mMetaDetailsTrailerRoot = (RelativeLayout) rootView;

      // rootView and mMetaDetailsTrailerRoot receive the same reference, so either can serve as
      // the item's outer view.
      return new MMetaLayoutVideoDetailsTrailerItemBinding((RelativeLayout) rootView,
          mMetaDetailsTrailerItem, mMetaDetailsTrailerName, mMetaDetailsTrailerPoster,
          mMetaDetailsTrailerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
