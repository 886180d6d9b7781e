/*
 * Wraps the home screen layout in a typed holder, so callers reach its views through fields
 * instead of repeated lookups. Both inflate overloads build the tree from the layout resource and
 * hand the root to bind. bind finds and checks each required child before calling the private
 * constructor, so a returned object always has every field set. The root is a HomeRootLayout and
 * is exposed both through getRoot and as vRoot.
 */
package com.cv.media.m.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.home.home.ui.view.ColumnsView;
import com.cv.media.m.home.home.ui.view.HomeRootLayout;
import com.cv.media.m.home.home.ui.view.HomeVP;
import com.cv.media.m.home.home.ui.view.NoticeDetailView;

public final class HomeVHomeBinding implements ViewBinding {
  @NonNull
  private final HomeRootLayout rootView;

  @NonNull
  public final ImageView homeGuidePicBg;

  @NonNull
  public final Space homeGuidePicLocation;

  @NonNull
  public final NoticeDetailView ndvNotice;

  @NonNull
  public final RegularTextView tvExpire;

  @NonNull
  public final ColumnsView vColumns;

  @NonNull
  public final HomeRootLayout vRoot;

  @NonNull
  public final ViewFlipper vfBg;

  @NonNull
  public final HomeVP vpPost;

  /**
   * Private so that bind is the only caller, and every argument has already passed its null check
   * there.
   */
  private HomeVHomeBinding(@NonNull HomeRootLayout rootView, @NonNull ImageView homeGuidePicBg,
      @NonNull Space homeGuidePicLocation, @NonNull NoticeDetailView ndvNotice,
      @NonNull RegularTextView tvExpire, @NonNull ColumnsView vColumns, @NonNull HomeRootLayout vRoot,
      @NonNull ViewFlipper vfBg, @NonNull HomeVP vpPost) {
    this.rootView = rootView;
    this.homeGuidePicBg = homeGuidePicBg;
    this.homeGuidePicLocation = homeGuidePicLocation;
    this.ndvNotice = ndvNotice;
    this.tvExpire = tvExpire;
    this.vColumns = vColumns;
    this.vRoot = vRoot;
    this.vfBg = vfBg;
    this.vpPost = vpPost;
  }

  @Override
  @NonNull
  public HomeRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container-derived layout params are applied and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, so the parent only
    // supplies layout params and the returned root is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.home_v_home, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so breaking out leaves id holding the first
    // missing view for the error below.
    missingId: {
      id = R.id.home_guide_pic_bg;
      ImageView homeGuidePicBg = rootView.findViewById(id);
      if (homeGuidePicBg == null) {
        break missingId;
      }

      id = R.id.home_guide_pic_location;
      Space homeGuidePicLocation = rootView.findViewById(id);
      if (homeGuidePicLocation == null) {
        break missingId;
      }

      id = R.id.ndvNotice;
      NoticeDetailView ndvNotice = rootView.findViewById(id);
      if (ndvNotice == null) {
        break missingId;
      }

      id = R.id.tvExpire;
      RegularTextView tvExpire = rootView.findViewById(id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.vColumns;
      ColumnsView vColumns = rootView.findViewById(id);
      if (vColumns == null) {
        break missingId;
      }

      // vRoot is the root itself, cast rather than looked up, so it needs no null check; a root of
      // another type throws ClassCastException here.
      HomeRootLayout vRoot = (HomeRootLayout) rootView;

      id = R.id.vfBg;
      ViewFlipper vfBg = rootView.findViewById(id);
      if (vfBg == null) {
        break missingId;
      }

      id = R.id.vpPost;
      HomeVP vpPost = rootView.findViewById(id);
      if (vpPost == null) {
        break missingId;
      }

      return new HomeVHomeBinding((HomeRootLayout) rootView, homeGuidePicBg, homeGuidePicLocation,
          ndvNotice, tvExpire, vColumns, vRoot, vfBg, vpPost);
    }
    // Turns the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
