/*
 * Wraps the c_ui_layout_single_play_info layout, a ConstraintLayout root with seven required child
 * views. inflate creates the view tree and hands it to bind, which looks up each ID in a set order
 * and keeps the found views in final fields for callers. A missing view stops bind with a
 * NullPointerException naming that ID, so any returned binding has all seven fields non-null.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

@SuppressWarnings("javadoc")
public final class CUiLayoutSinglePlayInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RegularTextView cUiAddMore;

  @NonNull
  public final RegularTextView cUiPlay;

  @NonNull
  public final RegularTextView cUiPlayInfo;

  @NonNull
  public final LinearLayout cUiPlayLayout;

  @NonNull
  public final MediumTextView cUiPlayName;

  @NonNull
  public final RegularTextView cUiPlayVideoDescribe;

  @NonNull
  public final TextView cUiTrailerGraded;

  /**
   * Private, so construction happens only in bind after every reference is checked.
   */
  private CUiLayoutSinglePlayInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegularTextView cUiAddMore, @NonNull RegularTextView cUiPlay,
      @NonNull RegularTextView cUiPlayInfo, @NonNull LinearLayout cUiPlayLayout,
      @NonNull MediumTextView cUiPlayName, @NonNull RegularTextView cUiPlayVideoDescribe,
      @NonNull TextView cUiTrailerGraded) {
    this.rootView = rootView;
    this.cUiAddMore = cUiAddMore;
    this.cUiPlay = cUiPlay;
    this.cUiPlayInfo = cUiPlayInfo;
    this.cUiPlayLayout = cUiPlayLayout;
    this.cUiPlayName = cUiPlayName;
    this.cUiPlayVideoDescribe = cUiPlayVideoDescribe;
    this.cUiTrailerGraded = cUiTrailerGraded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiLayoutSinglePlayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiLayoutSinglePlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout params and returns
    // the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.c_ui_layout_single_play_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiLayoutSinglePlayInfoBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the block so the failure message can name it.
    int id;
    // Each lookup either proceeds or breaks out of this block; only the return at its end
    // succeeds.
    missingId: {
      id = R.id.c_ui_add_more;
      RegularTextView cUiAddMore = rootView.findViewById(id);
      if (cUiAddMore == null) {
        break missingId;
      }

      id = R.id.c_ui_play;
      RegularTextView cUiPlay = rootView.findViewById(id);
      if (cUiPlay == null) {
        break missingId;
      }

      id = R.id.c_ui_play_info;
      RegularTextView cUiPlayInfo = rootView.findViewById(id);
      if (cUiPlayInfo == null) {
        break missingId;
      }

      id = R.id.c_ui_play_layout;
      LinearLayout cUiPlayLayout = rootView.findViewById(id);
      if (cUiPlayLayout == null) {
        break missingId;
      }

      // The name view must be a MediumTextView; a different widget type under this ID fails at
      // this assignment with ClassCastException rather than with the missing-view error.
      id = R.id.c_ui_play_name;
      MediumTextView cUiPlayName = rootView.findViewById(id);
      if (cUiPlayName == null) {
        break missingId;
      }

      id = R.id.c_ui_play_video_describe;
      RegularTextView cUiPlayVideoDescribe = rootView.findViewById(id);
      if (cUiPlayVideoDescribe == null) {
        break missingId;
      }

      // Example: if only c_ui_trailer_graded is absent, the six earlier checks pass, this one
      // breaks, and the message names c_ui_trailer_graded.
      id = R.id.c_ui_trailer_graded;
      TextView cUiTrailerGraded = rootView.findViewById(id);
      if (cUiTrailerGraded == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CUiLayoutSinglePlayInfoBinding((ConstraintLayout) rootView, cUiAddMore, cUiPlay,
          cUiPlayInfo, cUiPlayLayout, cUiPlayName, cUiPlayVideoDescribe, cUiTrailerGraded);
    }
    // The resource name appears in package:type/entry form after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
