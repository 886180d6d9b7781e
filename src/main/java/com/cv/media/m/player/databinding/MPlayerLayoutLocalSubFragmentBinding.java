/*
 * Binds the local subtitle fragment layout, a LinearLayout root holding a ViewPager, a TabLayout
 * and a title LinearLayout, to typed fields. inflate builds the views and passes them to bind,
 * which resolves container, tabs and title in that order and throws on the first one that is
 * missing.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cv.media.aar.R;
import com.google.android.material.tabs.TabLayout;

public final class MPlayerLayoutLocalSubFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The pager that holds the subtitle pages; it is not linked to lsTabs here, so the caller must
   * connect them.
   */
  @NonNull
  public final ViewPager lsContainer;

  @NonNull
  public final TabLayout lsTabs;

  @NonNull
  public final LinearLayout lsTitle;

  private MPlayerLayoutLocalSubFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager lsContainer, @NonNull TabLayout lsTabs, @NonNull LinearLayout lsTitle) {
    this.rootView = rootView;
    this.lsContainer = lsContainer;
    this.lsTabs = lsTabs;
    this.lsTitle = lsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutLocalSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutLocalSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added to parent only if requested, so a non-null
    // parent is needed in that case.
    View root = inflater.inflate(R.layout.m_player_layout_local_sub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutLocalSubFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // When a lookup fails, control leaves the block with id set to the missing view, which the
    // exception then names.
    missingId: {
      id = R.id.ls_container;
      ViewPager lsContainer = rootView.findViewById(id);
      if (lsContainer == null) {
        break missingId;
      }

      id = R.id.ls_tabs;
      TabLayout lsTabs = rootView.findViewById(id);
      if (lsTabs == null) {
        break missingId;
      }

      id = R.id.ls_title;
      LinearLayout lsTitle = rootView.findViewById(id);
      if (lsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MPlayerLayoutLocalSubFragmentBinding((LinearLayout) rootView, lsContainer, lsTabs,
          lsTitle);
    }
    // The resource name comes in "package:type/entry" form, which identifies the missing view in
    // the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
