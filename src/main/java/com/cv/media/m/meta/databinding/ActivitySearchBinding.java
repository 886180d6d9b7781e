/*
 * Gives typed access to the views of the activity_search layout, each held in a final field set
 * once by the constructor. The inflate overloads build the layout, with or without a parent,
 * through ViewDataBinding.inflateInternal. bind wraps a view that was already inflated from that
 * layout. The overloads that take no component pass DataBindingUtil's default component on to the
 * ones that do.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cv.media.c.ui.view.FocusVerticalGridView;
import com.cv.media.m.meta.vod.view.SearchEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchEditText etUserInput;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ImageView mSearchIcon;

  @NonNull
  public final TextView mSearchTvHot;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FocusVerticalGridView rvHotRecommend;

  /**
   * _localFieldCount is handed to ViewDataBinding, which tracks that many observable variables of
   * the layout.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchEditText etUserInput, LinearLayout layoutSearch, ImageView mSearchIcon, TextView mSearchTvHot, RelativeLayout rootView, FocusVerticalGridView rvHotRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserInput = etUserInput;
    this.layoutSearch = layoutSearch;
    this.mSearchIcon = mSearchIcon;
    this.mSearchTvHot = mSearchTvHot;
    this.rootView = rootView;
    this.rvHotRecommend = rvHotRecommend;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true, the new layout is added to it.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from activity_search for the cast to this
    // type to hold.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
