/*
 * Inflates or wraps the episode page layout, whose LinearLayout root holds a ListView found by id,
 * and keeps both in final fields. The two inflate overloads lead into bind, which throws a
 * NullPointerException naming the list id if it is absent, so a returned instance never has a null
 * list.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaItemEpisodePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvEpisodeList;

  private MMetaItemEpisodePageBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvEpisodeList) {
    this.rootView = rootView;
    this.lvEpisodeList = lvEpisodeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaItemEpisodePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaItemEpisodePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_item_episode_page, parent, false);
    // Adds the view only after inflating it detached; a true flag needs a non-null parent or
    // addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaItemEpisodePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.lv_episode_list;
      ListView lvEpisodeList = rootView.findViewById(id);
      if (lvEpisodeList == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException.
      return new MMetaItemEpisodePageBinding((LinearLayout) rootView, lvEpisodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
