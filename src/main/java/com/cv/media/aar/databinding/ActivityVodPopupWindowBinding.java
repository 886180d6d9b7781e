/*
 * Binds the four required views of the activity_vod_popup_window layout, a RadioGroup and three
 * AppCompatRadioButtons, to final fields under a LinearLayout root. inflate builds the tree
 * without attaching it, optionally adds it to a parent, and passes it to bind. bind looks up each
 * ID in turn and throws on the first one not found.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class ActivityVodPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton videoFilter;

  @NonNull
  public final AppCompatRadioButton videoPopConnected;

  @NonNull
  public final RadioGroup videoPopRadioGroupType;

  @NonNull
  public final AppCompatRadioButton videoPopShowAll;

  private ActivityVodPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton videoFilter, @NonNull AppCompatRadioButton videoPopConnected,
      @NonNull RadioGroup videoPopRadioGroupType, @NonNull AppCompatRadioButton videoPopShowAll) {
    this.rootView = rootView;
    this.videoFilter = videoFilter;
    this.videoPopConnected = videoPopConnected;
    this.videoPopRadioGroupType = videoPopRadioGroupType;
    this.videoPopShowAll = videoPopShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root itself. It is added to parent only on
    // request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vod_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodPopupWindowBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked, so the exception after a break names the view that was absent.
    int id;
    missingId: {
      id = R.id.video_filter;
      AppCompatRadioButton videoFilter = rootView.findViewById(id);
      if (videoFilter == null) {
        break missingId;
      }

      id = R.id.video_pop_connected;
      AppCompatRadioButton videoPopConnected = rootView.findViewById(id);
      if (videoPopConnected == null) {
        break missingId;
      }

      id = R.id.video_pop_radioGroup_type;
      RadioGroup videoPopRadioGroupType = rootView.findViewById(id);
      if (videoPopRadioGroupType == null) {
        break missingId;
      }

      id = R.id.video_pop_show_all;
      AppCompatRadioButton videoPopShowAll = rootView.findViewById(id);
      if (videoPopShowAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityVodPopupWindowBinding((LinearLayout) rootView, videoFilter,
          videoPopConnected, videoPopRadioGroupType, videoPopShowAll);
    }
    // Reached only by a break. The resource name of the failing ID becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
