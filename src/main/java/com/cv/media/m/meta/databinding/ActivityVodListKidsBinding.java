/*
 * Holds direct references to the views of the activity_vod_list_kids layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind can also be called on an existing hierarchy; it looks up each required ID in a fixed order
 * and passes the results to the private constructor. Once construction succeeds, every reference
 * is final and non-null. The first ID that cannot be found aborts binding with a
 * NullPointerException naming that ID.
 */
package com.cv.media.m.meta.databinding;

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
import com.cv.media.c.ui.view.FilterView;
import com.cv.media.m.meta.vod.view.FilterConditionView;
import com.cv.media.m.meta.vod.view.SpecifyDefFocusFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityVodListKidsBinding implements ViewBinding {
  /**
   * Same object as the public root field, since both come from the view given to bind; getRoot
   * returns this one.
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
  public final TextView mMetaVodListDebug;

  @NonNull
  public final TextView mMetaVodListName;

  @NonNull
  public final TextView mMetaVodListTotal;

  @NonNull
  public final SpecifyDefFocusFrameLayout mainContent;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final FrameLayout vodListFragmentCont;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private ActivityVodListKidsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FilterConditionView filterCondition, @NonNull FilterView filterView,
      @NonNull ImageView ivVodListBg, @NonNull TextView mMetaVodListDebug,
      @NonNull TextView mMetaVodListName, @NonNull TextView mMetaVodListTotal,
      @NonNull SpecifyDefFocusFrameLayout mainContent, @NonNull CoordinatorLayout root,
      @NonNull AppBarLayout topAppBar, @NonNull FrameLayout vodListFragmentCont) {
    this.rootView = rootView;
    this.filterCondition = filterCondition;
    this.filterView = filterView;
    this.ivVodListBg = ivVodListBg;
    this.mMetaVodListDebug = mMetaVodListDebug;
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
  public static ActivityVodListKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodListKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching here
    // would make inflate return the parent rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_vod_list_kids, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodListKidsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps to the single error path below, and id always holds the ID being
    // tried. Example: if filter_condition and filter_view are found but ivVodListBg is not, id is
    // R.id.ivVodListBg when the block is left, so the message names that view.
    missingId: {
      id = R.id.filter_condition;
      // findViewById also checks rootView itself, so IDs resolve anywhere in its subtree; the
      // result is cast to the declared type, so a view of another class throws ClassCastException
      // instead of reaching the break.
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

      id = R.id.m_meta_vod_list_debug;
      TextView mMetaVodListDebug = rootView.findViewById(id);
      if (mMetaVodListDebug == null) {
        break missingId;
      }

      id = R.id.m_meta_vod_list_name;
      TextView mMetaVodListName = rootView.findViewById(id);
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

      // The root is not looked up by ID: rootView itself must be a CoordinatorLayout, or this cast
      // throws ClassCastException before the remaining lookups run.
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

      // Reached only when all nine lookups succeeded.
      return new ActivityVodListKidsBinding((CoordinatorLayout) rootView, filterCondition,
          filterView, ivVodListBg, mMetaVodListDebug, mMetaVodListName, mMetaVodListTotal,
          mainContent, root, topAppBar, vodListFragmentCont);
    }
    // getResourceName turns the integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
