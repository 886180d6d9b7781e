/*
 * Binds layout m_meta_item_episode, a FrameLayout root with one required TextView, into typed
 * fields. inflate builds the tree and hands its root to bind, which looks up the TextView by id
 * and throws a NullPointerException naming the id if it is absent.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mMetaEpisodeItemName;

  private MMetaItemEpisodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mMetaEpisodeItemName) {
    this.rootView = rootView;
    this.mMetaEpisodeItemName = mMetaEpisodeItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value. When attachToParent
    // is set, the root is added to parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.m_meta_item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_meta_episode_item_name;
      TextView mMetaEpisodeItemName = rootView.findViewById(id);
      if (mMetaEpisodeItemName == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast.
      return new MMetaItemEpisodeBinding((FrameLayout) rootView, mMetaEpisodeItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
