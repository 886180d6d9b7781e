/*
 * Binds the home_v_ad layout: a RelativeLayout holding a time TextView and a Banner. The inflate
 * overloads create the layout detached and pass it to bind(), which resolves the two children by
 * ID, takes the root itself as vRoot, and throws, naming the missing ID, if either child is
 * absent.
 */
package com.cv.media.m.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.youth.banner.Banner;

public final class HomeVAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final Banner vBanner;

  @NonNull
  public final RelativeLayout vRoot;

  private HomeVAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTime,
      @NonNull Banner vBanner, @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.vBanner = vBanner;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent-derived layout params are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching happens just below, and only on request.
    View root = inflater.inflate(R.layout.home_v_ad, parent, false);
    // parent has to be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only tvTime and vBanner are looked up; a miss breaks out with id naming the one not found,
    // and tvTime is checked first.
    missingId: {
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vBanner;
      Banner vBanner = rootView.findViewById(id);
      if (vBanner == null) {
        break missingId;
      }

      // vRoot has no lookup because it refers to the root view itself, so vRoot and getRoot()
      // return the same object.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      // Both the root field and vRoot need the root to be a RelativeLayout; any other type fails
      // with ClassCastException.
      return new HomeVAdBinding((RelativeLayout) rootView, tvTime, vBanner, vRoot);
    }
    // The failed numeric ID is turned into its resource name, so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
