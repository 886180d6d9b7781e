/*
 * Gives typed access to the resource dialog layout: a FrameLayout root holding three RecyclerViews
 * for audio, resolution and resource lists, titles for the audio and resolution lists, and a
 * progress bar. inflate builds the tree and hands it to bind, which resolves the six children in a
 * fixed order and constructs the binding only when every one is present. A missing child stops the
 * lookup at that point and raises a NullPointerException carrying its resource name.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutResourceDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView audioRecyclerview;

  @NonNull
  public final RegularTextView audioTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resolutionRecyclerview;

  @NonNull
  public final RegularTextView resolutionTitle;

  @NonNull
  public final RecyclerView resourceRecyclerview;

  /**
   * Private, so instances only come from bind after all six lookups succeeded.
   */
  private MPlayerLayoutResourceDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView audioRecyclerview, @NonNull RegularTextView audioTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView resolutionRecyclerview,
      @NonNull RegularTextView resolutionTitle, @NonNull RecyclerView resourceRecyclerview) {
    this.rootView = rootView;
    this.audioRecyclerview = audioRecyclerview;
    this.audioTitle = audioTitle;
    this.progressBar = progressBar;
    this.resolutionRecyclerview = resolutionRecyclerview;
    this.resolutionTitle = resolutionTitle;
    this.resourceRecyclerview = resourceRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutResourceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutResourceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches the root when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.m_player_layout_resource_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutResourceDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Order matters for error reports: id is reassigned before each lookup, so with both
      // audio_recyclerview and resource_recyclerview absent the message names audio_recyclerview
      // only.
      id = R.id.audio_recyclerview;
      RecyclerView audioRecyclerview = rootView.findViewById(id);
      if (audioRecyclerview == null) {
        break missingId;
      }

      id = R.id.audio_title;
      RegularTextView audioTitle = rootView.findViewById(id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resolution_recyclerview;
      RecyclerView resolutionRecyclerview = rootView.findViewById(id);
      if (resolutionRecyclerview == null) {
        break missingId;
      }

      id = R.id.resolution_title;
      RegularTextView resolutionTitle = rootView.findViewById(id);
      if (resolutionTitle == null) {
        break missingId;
      }

      id = R.id.resource_recyclerview;
      RecyclerView resourceRecyclerview = rootView.findViewById(id);
      if (resourceRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, else ClassCastException.
      return new MPlayerLayoutResourceDialogBinding((FrameLayout) rootView, audioRecyclerview,
          audioTitle, progressBar, resolutionRecyclerview, resolutionTitle, resourceRecyclerview);
    }
    // id still holds the lookup that failed; getResourceName expands it to the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
