/*
 * Inflates the m_player_layout_view_widget_slider layout, or wraps an existing view of it, and
 * exposes four children on a FrameLayout root: a SmartImageView, an ImageView, a RelativeLayout
 * and a TextView. bind looks them up in that order and throws a NullPointerException naming the
 * first missing id, skipping later lookups once one fails. Every inflate path ends in bind, so all
 * fields are non-null on a built instance.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.player.play.widget.slider.image.SmartImageView;

public final class MPlayerLayoutViewWidgetSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartImageView img;

  @NonNull
  public final ImageView ivUpIcon;

  @NonNull
  public final RelativeLayout rlPrompt;

  @NonNull
  public final TextView tvPrompt;

  private MPlayerLayoutViewWidgetSliderBinding(@NonNull FrameLayout rootView,
      @NonNull SmartImageView img, @NonNull ImageView ivUpIcon, @NonNull RelativeLayout rlPrompt,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.img = img;
    this.ivUpIcon = ivUpIcon;
    this.rlPrompt = rlPrompt;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutViewWidgetSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutViewWidgetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below handles attaching, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m_player_layout_view_widget_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutViewWidgetSliderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      SmartImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      ImageView ivUpIcon = rootView.findViewById(R.id.iv_up_icon);
      if (ivUpIcon == null) {
        id = R.id.iv_up_icon;
        break missingId;
      }

      RelativeLayout rlPrompt = rootView.findViewById(R.id.rl_prompt);
      if (rlPrompt == null) {
        id = R.id.rl_prompt;
        break missingId;
      }

      // Like the other lookups, this searches the whole tree under the root, so it does not depend
      // on where tv_prompt sits relative to rl_prompt.
      TextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        id = R.id.tv_prompt;
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new MPlayerLayoutViewWidgetSliderBinding((FrameLayout) rootView, img, ivUpIcon,
          rlPrompt, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
