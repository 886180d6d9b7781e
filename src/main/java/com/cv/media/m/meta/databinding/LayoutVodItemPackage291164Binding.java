/*
 * Binds the layout_vod_item_package_291_164 layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which looks up four child views by id and stores them with the root
 * in an immutable holder. Callers can either inflate here or hand an already inflated root to
 * bind. Both paths run the same checks, so a missing child fails the same way.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;

public final class LayoutVodItemPackage291164Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View videoMaskGradient;

  @NonNull
  public final MediumTextView videoName;

  @NonNull
  public final ImageView videoPoster;

  @NonNull
  public final FrameLayout videoTag;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private LayoutVodItemPackage291164Binding(@NonNull FrameLayout rootView,
      @NonNull View videoMaskGradient, @NonNull MediumTextView videoName,
      @NonNull ImageView videoPoster, @NonNull FrameLayout videoTag) {
    this.rootView = rootView;
    this.videoMaskGradient = videoMaskGradient;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
    this.videoTag = videoTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodItemPackage291164Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodItemPackage291164Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false, so the inflater returns the
    // layout's own root rather than the parent. Attaching is done by hand below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vod_item_package_291_164, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodItemPackage291164Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A null lookup breaks out of this block with id still set to that view's id, so reaching the
    // return means all four views were found.
    missingId: {
      View videoMaskGradient = rootView.findViewById(id = R.id.video_mask_gradient);
      if (videoMaskGradient == null) {
        break missingId;
      }

      MediumTextView videoName = (MediumTextView) rootView.findViewById(id = R.id.video_name);
      if (videoName == null) {
        break missingId;
      }

      ImageView videoPoster = (ImageView) rootView.findViewById(id = R.id.video_poster);
      if (videoPoster == null) {
        break missingId;
      }

      FrameLayout videoTag = (FrameLayout) rootView.findViewById(id = R.id.video_tag);
      if (videoTag == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another class throws
      // ClassCastException here, even after all four lookups have passed.
      return new LayoutVodItemPackage291164Binding((FrameLayout) rootView, videoMaskGradient,
          videoName, videoPoster, videoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
