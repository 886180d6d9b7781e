/*
 * Gives typed access to the sub_focuse_circle_view layout under a LinearLayout root: an inner
 * LinearLayout and two ImageViews, plus playerRoot, which is the root itself. inflate builds the
 * tree and bind looks up the three children in order; the root needs no lookup, so the binding is
 * built once the three are found, and otherwise a NullPointerException names the first missing
 * one.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutSubFocuseCircleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSubfocuseImage;

  /**
   * Not a separate child: bind assigns the root view here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout playerRoot;

  @NonNull
  public final ImageView subfocuseImage;

  @NonNull
  public final ImageView subfocuseSelectImage;

  private MPlayerLayoutSubFocuseCircleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSubfocuseImage, @NonNull LinearLayout playerRoot,
      @NonNull ImageView subfocuseImage, @NonNull ImageView subfocuseSelectImage) {
    this.rootView = rootView;
    this.layoutSubfocuseImage = layoutSubfocuseImage;
    this.playerRoot = playerRoot;
    this.subfocuseImage = subfocuseImage;
    this.subfocuseSelectImage = subfocuseSelectImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubFocuseCircleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubFocuseCircleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; the addView below attaches the root when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.m_player_layout_sub_focuse_circle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubFocuseCircleViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.layout_subfocuse_image;
      LinearLayout layoutSubfocuseImage = rootView.findViewById(id);
      if (layoutSubfocuseImage == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so id is not updated and this step
      // cannot break out; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout playerRoot = (LinearLayout) rootView;

      id = R.id.subfocuse_image;
      ImageView subfocuseImage = rootView.findViewById(id);
      if (subfocuseImage == null) {
        break missingId;
      }

      id = R.id.subfocuse_select_image;
      ImageView subfocuseSelectImage = rootView.findViewById(id);
      if (subfocuseSelectImage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as playerRoot.
      return new MPlayerLayoutSubFocuseCircleViewBinding((LinearLayout) rootView,
          layoutSubfocuseImage, playerRoot, subfocuseImage, subfocuseSelectImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
