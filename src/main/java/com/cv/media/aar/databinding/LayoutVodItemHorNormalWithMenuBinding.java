/*
 * Binds the layout_vod_item_hor_normal_with_menu item, which has a LinearLayout root and five
 * children: duration, name, poster, score and tag. The inflate overloads create the view tree and
 * delegate to bind. bind resolves the children by id in a fixed order and returns a binding only
 * when every lookup succeeds, or else throws NullPointerException naming the first missing id. The
 * ids and field types match LayoutVodItemHorNormalNoMenuBinding, so code written against either
 * binding's fields works the same way.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.play.FocusPlayView;
import com.cv.media.c.ui.textview.BoldTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class LayoutVodItemHorNormalWithMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The duration and score fields are RegularTextView and the name field is a BoldTextView. A
   * layout that declares another widget class under these ids fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final RegularTextView videoDuration;

  @NonNull
  public final BoldTextView videoName;

  /**
   * The poster is a FocusPlayView resolved by id.
   */
  @NonNull
  public final FocusPlayView videoPoster;

  @NonNull
  public final RegularTextView videoScore;

  /**
   * The tag is a FrameLayout container, not a single text or image view.
   */
  @NonNull
  public final FrameLayout videoTag;

  private LayoutVodItemHorNormalWithMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView videoDuration, @NonNull BoldTextView videoName,
      @NonNull FocusPlayView videoPoster, @NonNull RegularTextView videoScore,
      @NonNull FrameLayout videoTag) {
    this.rootView = rootView;
    this.videoDuration = videoDuration;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
    this.videoScore = videoScore;
    this.videoTag = videoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodItemHorNormalWithMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodItemHorNormalWithMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens in the addView
    // below, which throws NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vod_item_hor_normal_with_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodItemHorNormalWithMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // On the first null lookup, control leaves this labeled block with id still naming that view.
    missingId: {
      id = R.id.video_duration;
      RegularTextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_name;
      BoldTextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_poster;
      FocusPlayView videoPoster = rootView.findViewById(id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.video_score;
      RegularTextView videoScore = rootView.findViewById(id);
      if (videoScore == null) {
        break missingId;
      }

      id = R.id.video_tag;
      FrameLayout videoTag = rootView.findViewById(id);
      if (videoTag == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout with another top element fails here with
      // ClassCastException.
      return new LayoutVodItemHorNormalWithMenuBinding((LinearLayout) rootView, videoDuration,
          videoName, videoPoster, videoScore, videoTag);
    }
    // For example, if video_tag is absent, the four earlier lookups succeed, id stays
    // R.id.video_tag, and the message ends in id/video_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
