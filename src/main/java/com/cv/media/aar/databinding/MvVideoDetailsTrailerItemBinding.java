/*
 * Wraps the mv_video_details_trailer_item layout, a LinearLayout root with an ImageView and a
 * TextView, in a holder with typed, non-null fields. The inflate overloads create the tree and
 * delegate to bind. bind looks up both children before construction and throws if either is
 * absent.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MvVideoDetailsTrailerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetailsTrailerPoster;

  @NonNull
  public final TextView tvDetailsTrailerName;

  private MvVideoDetailsTrailerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDetailsTrailerPoster, @NonNull TextView tvDetailsTrailerName) {
    this.rootView = rootView;
    this.ivDetailsTrailerPoster = ivDetailsTrailerPoster;
    this.tvDetailsTrailerName = tvDetailsTrailerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvVideoDetailsTrailerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvVideoDetailsTrailerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the attach happens below, so bind gets the root
    // rather than the parent.
    View root = inflater.inflate(R.layout.mv_video_details_trailer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvVideoDetailsTrailerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    // The poster is searched first. If it is absent, id stays R.id.iv_details_trailer_poster and
    // the name lookup is skipped.
    missingId: {
      id = R.id.iv_details_trailer_poster;
      ImageView ivDetailsTrailerPoster = rootView.findViewById(id);
      if (ivDetailsTrailerPoster == null) {
        break missingId;
      }

      id = R.id.tv_details_trailer_name;
      TextView tvDetailsTrailerName = rootView.findViewById(id);
      if (tvDetailsTrailerName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new MvVideoDetailsTrailerItemBinding((LinearLayout) rootView, ivDetailsTrailerPoster,
          tvDetailsTrailerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
