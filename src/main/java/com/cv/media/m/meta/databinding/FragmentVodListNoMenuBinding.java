/*
 * Holds typed references to the views of the fragment_vod_list_no_menu layout, whose root is a
 * FrameLayout. Both inflate overloads build that layout and pass its root to bind. bind can also
 * be called on a root view that was inflated elsewhere. bind looks up each required child by id
 * and either creates the instance or throws. Every field is final and set once in the private
 * constructor, so a finished instance holds all of its views. mainContent and the private rootView
 * refer to the same FrameLayout.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.listgrid.RightVerticalGridView;
import com.cv.media.m.meta.vod.widget.DrawableTextView;

public final class FragmentVodListNoMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as mainContent, because bind casts the one root
   * view for both fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawableTextView btnFilter;

  @NonNull
  public final ImageView ivFilter;

  /**
   * This view is not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView spinnerPrefixText;

  @NonNull
  public final Spinner spinnerShowAllConnected;

  @NonNull
  public final RightVerticalGridView vodList;

  @NonNull
  public final TextView vodListDebug;

  @NonNull
  public final TextView vodListEmpty;

  @NonNull
  public final RelativeLayout vodListTopBar;

  @NonNull
  public final TextView vodListTotal;

  @NonNull
  public final FrameLayout vodListWrapper;

  private FragmentVodListNoMenuBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableTextView btnFilter, @NonNull ImageView ivFilter,
      @NonNull FrameLayout mainContent, @NonNull TextView spinnerPrefixText,
      @NonNull Spinner spinnerShowAllConnected, @NonNull RightVerticalGridView vodList,
      @NonNull TextView vodListDebug, @NonNull TextView vodListEmpty,
      @NonNull RelativeLayout vodListTopBar, @NonNull TextView vodListTotal,
      @NonNull FrameLayout vodListWrapper) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.ivFilter = ivFilter;
    this.mainContent = mainContent;
    this.spinnerPrefixText = spinnerPrefixText;
    this.spinnerShowAllConnected = spinnerShowAllConnected;
    this.vodList = vodList;
    this.vodListDebug = vodListDebug;
    this.vodListEmpty = vodListEmpty;
    this.vodListTopBar = vodListTopBar;
    this.vodListTotal = vodListTotal;
    this.vodListWrapper = vodListWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodListNoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodListNoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent. parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_vod_list_no_menu, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, so when several are missing the exception names the
   * first one. For example, if iv_filter and vod_list are both absent, the message names
   * iv_filter.
   */
  @NonNull
  public static FragmentVodListNoMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.btn_filter;
      DrawableTextView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      // This cast is unchecked. A root that is not a FrameLayout throws ClassCastException here,
      // before the later children are searched.
      FrameLayout mainContent = (FrameLayout) rootView;

      id = R.id.spinner_prefix_text;
      TextView spinnerPrefixText = rootView.findViewById(id);
      if (spinnerPrefixText == null) {
        break missingId;
      }

      id = R.id.spinner_show_all_connected;
      Spinner spinnerShowAllConnected = rootView.findViewById(id);
      if (spinnerShowAllConnected == null) {
        break missingId;
      }

      id = R.id.vod_list;
      RightVerticalGridView vodList = rootView.findViewById(id);
      if (vodList == null) {
        break missingId;
      }

      id = R.id.vod_list_debug;
      TextView vodListDebug = rootView.findViewById(id);
      if (vodListDebug == null) {
        break missingId;
      }

      id = R.id.vod_list_empty;
      TextView vodListEmpty = rootView.findViewById(id);
      if (vodListEmpty == null) {
        break missingId;
      }

      id = R.id.vod_list_top_bar;
      RelativeLayout vodListTopBar = rootView.findViewById(id);
      if (vodListTopBar == null) {
        break missingId;
      }

      id = R.id.vod_list_total;
      TextView vodListTotal = rootView.findViewById(id);
      if (vodListTotal == null) {
        break missingId;
      }

      id = R.id.vod_list_wrapper;
      FrameLayout vodListWrapper = rootView.findViewById(id);
      if (vodListWrapper == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The same root is passed as both rootView and
      // mainContent.
      return new FragmentVodListNoMenuBinding((FrameLayout) rootView, btnFilter, ivFilter,
          mainContent, spinnerPrefixText, spinnerShowAllConnected, vodList, vodListDebug,
          vodListEmpty, vodListTopBar, vodListTotal, vodListWrapper);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
