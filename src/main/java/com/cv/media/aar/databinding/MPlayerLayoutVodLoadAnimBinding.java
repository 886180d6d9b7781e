/*
 * Binds the VOD loading-animation layout, a LinearLayout root holding one ImageView. Each inflate
 * overload builds the tree and passes it to bind. bind looks up the image by id and throws an
 * exception naming that resource if it is absent.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutVodLoadAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vodLoadImg;

  private MPlayerLayoutVodLoadAnimBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vodLoadImg) {
    this.rootView = rootView;
    this.vodLoadImg = vodLoadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVodLoadAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVodLoadAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only gives the root matching layout params, and attaching happens manually
    // afterwards. Asking for it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.m_player_layout_vod_load_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVodLoadAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vod_load_img;
      ImageView vodLoadImg = (ImageView) rootView.findViewById(id);
      if (vodLoadImg == null) {
        break missingId;
      }

      return new MPlayerLayoutVodLoadAnimBinding((LinearLayout) rootView, vodLoadImg);
    }
    // This line is reached only through the break. id still holds the id that was looked up, so a
    // missing vod_load_img yields a message ending in id/vod_load_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
