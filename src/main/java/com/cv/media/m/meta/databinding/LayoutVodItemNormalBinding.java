/*
 * Maps R.layout.layout_vod_item_normal onto a LinearLayout root and four typed children:
 * subConfigTag and videoPoster as ImageViews, videoName as a TextView and videoTag as a
 * FrameLayout. Both inflate overloads run the inflater and then bind. bind validates every child
 * before the private constructor can run, so the public fields are never null. When a child is
 * absent, bind throws a NullPointerException carrying that child's resource name.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class LayoutVodItemNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subConfigTag;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoPoster;

  @NonNull
  public final FrameLayout videoTag;

  private LayoutVodItemNormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView subConfigTag,
      @NonNull TextView videoName, @NonNull ImageView videoPoster, @NonNull FrameLayout videoTag) {
    this.rootView = rootView;
    this.subConfigTag = subConfigTag;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
    this.videoTag = videoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attaching happens only in the branch below. parent still shapes
    // the root's layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vod_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodItemNormalBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // With the order sub_config_tag, video_name, video_poster, video_tag, a layout that lacks both
    // video_poster and video_tag is reported as missing video_poster only, because the first null
    // stops the lookups.
    missingId: {
      id = R.id.sub_config_tag;
      ImageView subConfigTag = rootView.findViewById(id);
      if (subConfigTag == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_poster;
      ImageView videoPoster = rootView.findViewById(id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.video_tag;
      FrameLayout videoTag = rootView.findViewById(id);
      if (videoTag == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when bind receives a root of another
      // type.
      return new LayoutVodItemNormalBinding((LinearLayout) rootView, subConfigTag, videoName,
          videoPoster, videoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
