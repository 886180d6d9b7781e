/*
 * Holds the sub-page waterfall layout: the root is a HomeSubRootContainer and hgbContent is its
 * one required HomeGridBox child. bind is the only place instances are made, so a returned object
 * always has both references. If the grid box is missing, bind throws NullPointerException with
 * the resource name.
 */
package com.cv.media.m.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.home.home.ui.view.HomeGridBox;
import com.cv.media.m.home.homesub.HomeSubRootContainer;

public final class HomeVHomeSubWaterfallBinding implements ViewBinding {
  @NonNull
  private final HomeSubRootContainer rootView;

  @NonNull
  public final HomeGridBox hgbContent;

  private HomeVHomeSubWaterfallBinding(@NonNull HomeSubRootContainer rootView,
      @NonNull HomeGridBox hgbContent) {
    this.rootView = rootView;
    this.hgbContent = hgbContent;
  }

  @Override
  @NonNull
  public HomeSubRootContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVHomeSubWaterfallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself, and the caller
    // attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVHomeSubWaterfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_v_home_sub_waterfall, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVHomeSubWaterfallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.hgbContent;
      HomeGridBox hgbContent = rootView.findViewById(id);
      if (hgbContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root type; any other type throws ClassCastException.
      return new HomeVHomeSubWaterfallBinding((HomeSubRootContainer) rootView, hgbContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
