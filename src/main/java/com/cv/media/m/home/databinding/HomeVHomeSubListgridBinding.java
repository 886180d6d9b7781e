/*
 * Holds the sub-page list-grid layout, whose root is a HomeSubRootContainer and whose single
 * required child is the ListGridUIView in lgvContent. inflate builds the tree and passes the root
 * to bind, which throws NullPointerException naming the id if that child is missing.
 */
package com.cv.media.m.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.listgrid.ListGridUIView;
import com.cv.media.m.home.homesub.HomeSubRootContainer;

public final class HomeVHomeSubListgridBinding implements ViewBinding {
  @NonNull
  private final HomeSubRootContainer rootView;

  @NonNull
  public final ListGridUIView lgvContent;

  private HomeVHomeSubListgridBinding(@NonNull HomeSubRootContainer rootView,
      @NonNull ListGridUIView lgvContent) {
    this.rootView = rootView;
    this.lgvContent = lgvContent;
  }

  @Override
  @NonNull
  public HomeSubRootContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVHomeSubListgridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVHomeSubListgridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.home_v_home_sub_listgrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVHomeSubListgridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.lgvContent;
      ListGridUIView lgvContent = rootView.findViewById(id);
      if (lgvContent == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a HomeSubRootContainer
      // throws ClassCastException.
      return new HomeVHomeSubListgridBinding((HomeSubRootContainer) rootView, lgvContent);
    }
    // id still holds the failed lookup's id, which becomes the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
