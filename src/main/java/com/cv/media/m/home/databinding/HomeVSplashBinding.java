/*
 * Holds the splash layout, whose RelativeLayout root also serves as rlSplash, together with the
 * version text view and the ad view. inflate builds the tree from the layout resource and passes
 * the root to bind. bind looks up the two children and returns a holder only when both exist;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.cv.media.m.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.BoldTextView;
import com.cv.media.m.home.splash.ui.AdView;

public final class HomeVSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSplash;

  @NonNull
  public final BoldTextView tvSplashVersion;

  @NonNull
  public final AdView vAd;

  private HomeVSplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlSplash,
      @NonNull BoldTextView tvSplashVersion, @NonNull AdView vAd) {
    this.rootView = rootView;
    this.rlSplash = rlSplash;
    this.tvSplashVersion = tvSplashVersion;
    this.vAd = vAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller places getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_v_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // rlSplash is the root cast, not a lookup, so id is not set yet and no check is needed; a
      // root of another type throws ClassCastException.
      RelativeLayout rlSplash = (RelativeLayout) rootView;

      // Checked before vAd, so if both are missing the message reports this id.
      id = R.id.tv_splash_version;
      BoldTextView tvSplashVersion = rootView.findViewById(id);
      if (tvSplashVersion == null) {
        break missingId;
      }

      id = R.id.vAd;
      AdView vAd = rootView.findViewById(id);
      if (vAd == null) {
        break missingId;
      }

      return new HomeVSplashBinding((RelativeLayout) rootView, rlSplash, tvSplashVersion, vAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
