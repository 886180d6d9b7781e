/*
 * Wraps the c_ui_layout_focus_play layout, a RelativeLayout holding a backdrop ImageView and a
 * FocusVideoView. inflate creates the tree and calls bind, which finds the backdrop first and then
 * the video view, keeping both in final fields. A missing view makes bind throw a
 * NullPointerException naming the first absent ID, so a returned binding never holds null
 * children.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.play.FocusVideoView;

@SuppressWarnings("javadoc")
public final class CUiLayoutFocusPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cUiIvBackdrop;

  @NonNull
  public final FocusVideoView cUiVideoFocusPlay;

  /**
   * Private; only bind creates instances, and only after both lookups succeed.
   */
  private CUiLayoutFocusPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cUiIvBackdrop, @NonNull FocusVideoView cUiVideoFocusPlay) {
    this.rootView = rootView;
    this.cUiIvBackdrop = cUiIvBackdrop;
    this.cUiVideoFocusPlay = cUiVideoFocusPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiLayoutFocusPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiLayoutFocusPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build fitting layout params while
    // still returning this layout's root for bind.
    View root = inflater.inflate(R.layout.c_ui_layout_focus_play, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiLayoutFocusPlayBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way, so the error below names the view that failed.
    int id;
    missingId: {
      id = R.id.c_ui_iv_backdrop;
      ImageView cUiIvBackdrop = rootView.findViewById(id);
      if (cUiIvBackdrop == null) {
        break missingId;
      }

      // Checked only after the backdrop was found; if both are absent, the error reports
      // c_ui_iv_backdrop.
      id = R.id.c_ui_video_focus_play;
      FocusVideoView cUiVideoFocusPlay = rootView.findViewById(id);
      if (cUiVideoFocusPlay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CUiLayoutFocusPlayBinding((RelativeLayout) rootView, cUiIvBackdrop,
          cUiVideoFocusPlay);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
