/*
 * Inflates or wraps the episode list title layout and exposes its LinearLayout root and the title
 * TextView. Every path to an instance goes through bind, which looks the text view up by id among
 * the root and its descendants and throws a NullPointerException carrying the resource name when
 * no view has that id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaItemEpisodeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEpisodeListTitle;

  private MMetaItemEpisodeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEpisodeListTitle) {
    this.rootView = rootView;
    this.tvEpisodeListTitle = tvEpisodeListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaItemEpisodeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to add the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaItemEpisodeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_item_episode_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaItemEpisodeTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.tv_episode_list_title;
      TextView tvEpisodeListTitle = rootView.findViewById(id);
      if (tvEpisodeListTitle == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast requires the bound root to be a
      // LinearLayout.
      return new MMetaItemEpisodeTitleBinding((LinearLayout) rootView, tvEpisodeListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
