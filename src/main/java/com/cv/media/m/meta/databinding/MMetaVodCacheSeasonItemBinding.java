/*
 * Wraps a one-view layout whose root is itself the TextView. bind only checks for null and casts
 * the given view, and inflate builds the layout and then passes it to bind.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

/**
 * The {@code ViewBinding} class for the {@code m_meta_vod_cache_season_item} xml
 * layout file.
 */
public final class MMetaVodCacheSeasonItemBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  @NonNull public final TextView mMetaSeasonItemName;

  private MMetaVodCacheSeasonItemBinding(@NonNull TextView rootView,
      @NonNull TextView mMetaSeasonItemName) {
    this.rootView = rootView;
    this.mMetaSeasonItemName = mMetaSeasonItemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaVodCacheSeasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaVodCacheSeasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the returned root is the
    // inflated TextView, not the parent. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.m_meta_vod_cache_season_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaVodCacheSeasonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and mMetaSeasonItemName are the same object. A root that is not a TextView fails
    // here with ClassCastException.
    TextView mMetaSeasonItemName = (TextView) rootView;

    return new MMetaVodCacheSeasonItemBinding((TextView) rootView, mMetaSeasonItemName);
  }
}
