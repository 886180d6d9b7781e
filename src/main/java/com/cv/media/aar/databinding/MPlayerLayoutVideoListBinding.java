/*
 * Inflates the m_player_layout_video_list layout, or wraps an existing view of it, and exposes a
 * SlideSwitch and a ListView found by id together with the root. The playerRoot field is not
 * looked up but is the root itself, so it and getRoot return the same LinearLayout. bind checks
 * the switch before the list and throws a NullPointerException naming the first missing id.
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
import com.cv.media.c.ui.view.SlideSwitch;

public final class MPlayerLayoutVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than calling findViewById for it.
   */
  @NonNull
  public final LinearLayout playerRoot;

  @NonNull
  public final SlideSwitch purePlayVideoAutoPlaySwitch;

  @NonNull
  public final ListView purePlayerVideoList;

  private MPlayerLayoutVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerRoot, @NonNull SlideSwitch purePlayVideoAutoPlaySwitch,
      @NonNull ListView purePlayerVideoList) {
    this.rootView = rootView;
    this.playerRoot = playerRoot;
    this.purePlayVideoAutoPlaySwitch = purePlayVideoAutoPlaySwitch;
    this.purePlayerVideoList = purePlayerVideoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the parent serves only for layout params;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.m_player_layout_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVideoListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is needed for playerRoot, so it cannot trigger the missing-view path; a root
      // that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout playerRoot = (LinearLayout) rootView;

      SlideSwitch purePlayVideoAutoPlaySwitch = rootView.findViewById(R.id.pure_play_video_auto_play_switch);
      if (purePlayVideoAutoPlaySwitch == null) {
        id = R.id.pure_play_video_auto_play_switch;
        break missingId;
      }

      ListView purePlayerVideoList = rootView.findViewById(R.id.pure_player_video_list);
      if (purePlayerVideoList == null) {
        id = R.id.pure_player_video_list;
        break missingId;
      }

      return new MPlayerLayoutVideoListBinding((LinearLayout) rootView, playerRoot,
          purePlayVideoAutoPlaySwitch, purePlayerVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
