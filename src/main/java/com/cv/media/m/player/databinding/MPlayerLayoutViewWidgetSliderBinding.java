/*
 * Wraps the m_player_layout_view_widget_slider layout, a FrameLayout root holding a
 * SmartImageView, an ImageView, a RelativeLayout and a TextView. inflate creates the tree and
 * delegates to bind, which resolves the four children in the order img, iv_up_icon, rl_prompt,
 * tv_prompt. The id variable always holds the id being checked, so the exception names the first
 * absent view and later ones are not looked up.
 */
package com.cv.media.m.player.databinding;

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
    // Attach false returns the slider root itself; addView attaches it afterwards if requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.m_player_layout_view_widget_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutViewWidgetSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      SmartImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_up_icon;
      ImageView ivUpIcon = rootView.findViewById(id);
      if (ivUpIcon == null) {
        break missingId;
      }

      // rl_prompt and tv_prompt are each looked up from the root, so tv_prompt is found whether or
      // not it sits inside rl_prompt.
      id = R.id.rl_prompt;
      RelativeLayout rlPrompt = rootView.findViewById(id);
      if (rlPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Example: with img, iv_up_icon and rl_prompt found but tv_prompt missing, control leaves at
      // the last check and this constructor is never reached.
      return new MPlayerLayoutViewWidgetSliderBinding((FrameLayout) rootView, img, ivUpIcon,
          rlPrompt, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
