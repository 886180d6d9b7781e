/*
 * Holds typed references to the views of the activity_vod_list_v1 layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each required child by ID and stops at the first one that is missing, throwing an exception
 * that names it. Every view field is final and set once by the private constructor, so a binding
 * can only be obtained through inflate or bind.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.view.FilterView;
import com.cv.media.m.meta.vod.view.FilterConditionView;
import com.cv.media.m.meta.vod.view.SpecifyDefFocusFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityVodListV1Binding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind stores the exact view it was given here, so this is
   * always the same object as root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FilterConditionView filterCondition;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final ImageView ivVodListBg;

  @NonNull
  public final MediumTextView mMetaVodListName;

  @NonNull
  public final TextView mMetaVodListTotal;

  @NonNull
  public final SpecifyDefFocusFrameLayout mainContent;

  /**
   * This is the layout root itself, cast rather than found by ID.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final FrameLayout vodListFragmentCont;

  private ActivityVodListV1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull FilterConditionView filterCondition, @NonNull FilterView filterView,
      @NonNull ImageView ivVodListBg, @NonNull MediumTextView mMetaVodListName,
      @NonNull TextView mMetaVodListTotal, @NonNull SpecifyDefFocusFrameLayout mainContent,
      @NonNull CoordinatorLayout root, @NonNull AppBarLayout topAppBar,
      @NonNull FrameLayout vodListFragmentCont) {
    this.rootView = rootView;
    this.filterCondition = filterCondition;
    this.filterView = filterView;
    this.ivVodListBg = ivVodListBg;
    this.mMetaVodListName = mMetaVodListName;
    this.mMetaVodListTotal = mMetaVodListTotal;
    this.mainContent = mainContent;
    this.root = root;
    this.topAppBar = topAppBar;
    this.vodListFragmentCont = vodListFragmentCont;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodListV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is left detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodListV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the inflated root rather than
    // parent. The root is then added by hand only when requested, and that path needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.activity_vod_list_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodListV1Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first missing view in
    // check order.
    int id;
    // Any failed lookup breaks out of this block; reaching the return at its end means all eight
    // child lookups succeeded.
    missingId: {
      id = R.id.filter_condition;
      FilterConditionView filterCondition = rootView.findViewById(id);
      if (filterCondition == null) {
        break missingId;
      }

      id = R.id.filter_view;
      FilterView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.ivVodListBg;
      ImageView ivVodListBg = rootView.findViewById(id);
      if (ivVodListBg == null) {
        break missingId;
      }

      id = R.id.m_meta_vod_list_name;
      MediumTextView mMetaVodListName = rootView.findViewById(id);
      if (mMetaVodListName == null) {
        break missingId;
      }

      id = R.id.m_meta_vod_list_total;
      TextView mMetaVodListTotal = rootView.findViewById(id);
      if (mMetaVodListTotal == null) {
        break missingId;
      }

      id = R.id.main_content;
      SpecifyDefFocusFrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, not the missing-ID
      // error.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.topAppBar;
      AppBarLayout topAppBar = rootView.findViewById(id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.vod_list_fragment_cont;
      FrameLayout vodListFragmentCont = rootView.findViewById(id);
      if (vodListFragmentCont == null) {
        break missingId;
      }

      return new ActivityVodListV1Binding((CoordinatorLayout) rootView, filterCondition,
          filterView, ivVodListBg, mMetaVodListName, mMetaVodListTotal, mainContent, root, topAppBar,
          vodListFragmentCont);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so a failed filter_view lookup yields a message ending in
    // id/filter_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
