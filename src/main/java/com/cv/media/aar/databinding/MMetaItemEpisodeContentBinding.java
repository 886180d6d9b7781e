/*
 * Inflates or wraps the episode content row layout and keeps typed references to five child views
 * looked up by id, plus its RelativeLayout root. Both inflate overloads end in bind, which
 * resolves each child in a fixed order and either builds the object or throws a
 * NullPointerException naming the first id that was absent. The fields are final and set once in
 * the private constructor, so an instance exists only when every lookup succeeded.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MMetaItemEpisodeContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mMetaEpisodeContentItemAudio;

  @NonNull
  public final TextView mMetaEpisodeContentItemLanguage;

  @NonNull
  public final TextView mMetaEpisodeContentItemName;

  @NonNull
  public final RegularTextView mMetaEpisodeContentItemOffline;

  @NonNull
  public final TextView mMetaEpisodeContentItemReleaseDate;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * it up by id.
   */
  @NonNull
  public final RelativeLayout mMetaEpisodeContentItemRoot;

  private MMetaItemEpisodeContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mMetaEpisodeContentItemAudio,
      @NonNull TextView mMetaEpisodeContentItemLanguage,
      @NonNull TextView mMetaEpisodeContentItemName,
      @NonNull RegularTextView mMetaEpisodeContentItemOffline,
      @NonNull TextView mMetaEpisodeContentItemReleaseDate,
      @NonNull RelativeLayout mMetaEpisodeContentItemRoot) {
    this.rootView = rootView;
    this.mMetaEpisodeContentItemAudio = mMetaEpisodeContentItemAudio;
    this.mMetaEpisodeContentItemLanguage = mMetaEpisodeContentItemLanguage;
    this.mMetaEpisodeContentItemName = mMetaEpisodeContentItemName;
    this.mMetaEpisodeContentItemOffline = mMetaEpisodeContentItemOffline;
    this.mMetaEpisodeContentItemReleaseDate = mMetaEpisodeContentItemReleaseDate;
    this.mMetaEpisodeContentItemRoot = mMetaEpisodeContentItemRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaItemEpisodeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaItemEpisodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params and the call returns
    // the layout root; attaching here would return the parent instead, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.m_meta_item_episode_content, parent, false);
    // A true flag with a null parent fails on the addView call, so callers asking to attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaItemEpisodeContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in the order below, so if both the audio and name views were absent, the error
    // would name the audio id because it is checked first.
    missingId: {
      id = R.id.m_meta_episode_content_item_audio;
      TextView mMetaEpisodeContentItemAudio = rootView.findViewById(id);
      if (mMetaEpisodeContentItemAudio == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_content_item_language;
      TextView mMetaEpisodeContentItemLanguage = rootView.findViewById(id);
      if (mMetaEpisodeContentItemLanguage == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_content_item_name;
      TextView mMetaEpisodeContentItemName = rootView.findViewById(id);
      if (mMetaEpisodeContentItemName == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_content_item_offline;
      RegularTextView mMetaEpisodeContentItemOffline = rootView.findViewById(id);
      if (mMetaEpisodeContentItemOffline == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_content_item_release_date;
      TextView mMetaEpisodeContentItemReleaseDate = rootView.findViewById(id);
      if (mMetaEpisodeContentItemReleaseDate == null) {
        break missingId;
      }

      // The root is cast, not searched for; a layout whose top element is not a RelativeLayout
      // throws ClassCastException here rather than taking the missing-view path.
      RelativeLayout mMetaEpisodeContentItemRoot = (RelativeLayout) rootView;

      return new MMetaItemEpisodeContentBinding((RelativeLayout) rootView,
          mMetaEpisodeContentItemAudio, mMetaEpisodeContentItemLanguage,
          mMetaEpisodeContentItemName, mMetaEpisodeContentItemOffline,
          mMetaEpisodeContentItemReleaseDate, mMetaEpisodeContentItemRoot);
    }
    // Only reached through a break; converts the numeric id into a name of the form
    // package:id/entry so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
