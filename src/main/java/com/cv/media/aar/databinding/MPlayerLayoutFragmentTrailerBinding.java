/*
 * Wraps the trailer fragment layout, whose root is itself a TrailerMediaPlayer. bind does no child
 * lookup by id: it only checks for null and casts the root.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.player.trailer.TrailerMediaPlayer;

public final class MPlayerLayoutFragmentTrailerBinding implements ViewBinding {
  @NonNull
  private final TrailerMediaPlayer rootView;

  @NonNull
  public final TrailerMediaPlayer vodMediaPlayer;

  private MPlayerLayoutFragmentTrailerBinding(@NonNull TrailerMediaPlayer rootView,
      @NonNull TrailerMediaPlayer vodMediaPlayer) {
    this.rootView = rootView;
    this.vodMediaPlayer = vodMediaPlayer;
  }

  @Override
  @NonNull
  public TrailerMediaPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutFragmentTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutFragmentTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which is the player itself; attachToParent true
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.m_player_layout_fragment_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutFragmentTrailerBinding bind(@NonNull View rootView) {
    // This runtime check still applies despite the @NonNull annotation, which does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vodMediaPlayer and the root are the same object, so getRoot() and the field are
    // interchangeable; a root of another type throws ClassCastException.
    TrailerMediaPlayer vodMediaPlayer = (TrailerMediaPlayer) rootView;

    return new MPlayerLayoutFragmentTrailerBinding((TrailerMediaPlayer) rootView, vodMediaPlayer);
  }
}
