/*
 * Holds a typed reference to the player view inside the pure-player activity layout. The inflate
 * overloads create the layout and pass its root to bind, which finds the VodMediaPlayer child by
 * id and throws if it is missing.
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
import com.cv.media.m.player.play.ui.VodMediaPlayer;

public final class MPlayerLayoutActivityPurePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VodMediaPlayer vodMediaPlayer;

  private MPlayerLayoutActivityPurePlayerBinding(@NonNull LinearLayout rootView,
      @NonNull VodMediaPlayer vodMediaPlayer) {
    this.rootView = rootView;
    this.vodMediaPlayer = vodMediaPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutActivityPurePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutActivityPurePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. The optional
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.m_player_layout_activity_pure_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutActivityPurePlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vod_media_player;
      VodMediaPlayer vodMediaPlayer = rootView.findViewById(id);
      if (vodMediaPlayer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MPlayerLayoutActivityPurePlayerBinding((LinearLayout) rootView, vodMediaPlayer);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
