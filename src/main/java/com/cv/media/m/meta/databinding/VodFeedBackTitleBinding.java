/*
 * Gives typed access to a check-mark image and two text views, a title and a content, inside a
 * RelativeLayout. Callers either inflate the layout, optionally adding it to a parent, or pass an
 * existing view to bind. Both paths end in bind, which looks up the three views in a fixed order
 * and throws on the first one that is absent.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class VodFeedBackTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView feedBackChecked;

  @NonNull
  public final TextView feedBackContentText;

  @NonNull
  public final TextView feedBackTitleText;

  private VodFeedBackTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedBackChecked, @NonNull TextView feedBackContentText,
      @NonNull TextView feedBackTitleText) {
    this.rootView = rootView;
    this.feedBackChecked = feedBackChecked;
    this.feedBackContentText = feedBackContentText;
    this.feedBackTitleText = feedBackTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodFeedBackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodFeedBackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens below, so a false
    // attachToParent returns a detached view.
    View root = inflater.inflate(R.layout.vod_feed_back_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodFeedBackTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is overwritten before each search, a break leaves the failing id in place. If
    // feed_back_contentText is absent, the exception names it and feed_back_titleText is never
    // searched.
    missingId: {
      id = R.id.feed_back_checked;
      ImageView feedBackChecked = rootView.findViewById(id);
      if (feedBackChecked == null) {
        break missingId;
      }

      id = R.id.feed_back_contentText;
      TextView feedBackContentText = rootView.findViewById(id);
      if (feedBackContentText == null) {
        break missingId;
      }

      id = R.id.feed_back_titleText;
      TextView feedBackTitleText = rootView.findViewById(id);
      if (feedBackTitleText == null) {
        break missingId;
      }

      return new VodFeedBackTitleBinding((RelativeLayout) rootView, feedBackChecked,
          feedBackContentText, feedBackTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
