/*
 * Wraps the synopsis layout in a typed holder. The layout's root is a LinearLayout holding two
 * RegularTextViewAlign children. Both inflate overloads end in bind, which looks up each child by
 * id and throws if one is absent, so any instance it returns has both fields set.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.view.RegularTextViewAlign;

public final class MMetaLayoutSynopsisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextViewAlign videoContent;

  @NonNull
  public final RegularTextViewAlign videoTitle;

  private MMetaLayoutSynopsisBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextViewAlign videoContent, @NonNull RegularTextViewAlign videoTitle) {
    this.rootView = rootView;
    this.videoContent = videoContent;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutSynopsisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params shape the root. attachToRoot stays false and
    // the add happens below when asked, so the view is added to the parent at most once.
    View root = inflater.inflate(R.layout.m_meta_layout_synopsis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutSynopsisBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, keeping its id.
    int id;
    missingId: {
      id = R.id.video_content;
      RegularTextViewAlign videoContent = (RegularTextViewAlign) rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_title;
      RegularTextViewAlign videoTitle = (RegularTextViewAlign) rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding a view of another type throws
      // ClassCastException instead of returning.
      return new MMetaLayoutSynopsisBinding((LinearLayout) rootView, videoContent, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
