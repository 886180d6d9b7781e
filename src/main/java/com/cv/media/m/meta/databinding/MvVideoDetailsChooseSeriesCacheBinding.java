/*
 * Base data binding for the cache variant of the season-choosing layout, exposing its grid and its
 * row container as public fields. The inflate overloads all reach ViewDataBinding.inflateInternal
 * with the mv_video_details_choose_series_cache layout, using either DataBindingUtil's default
 * component or one the caller supplies. bind finds the binding for an already inflated view by the
 * same layout id. Subclasses supply the view instances through the protected constructor.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.ValorGridViewEx;

public abstract class MvVideoDetailsChooseSeriesCacheBinding extends ViewDataBinding {
  @NonNull
  public final ValorGridViewEx gvDetailsKeyGridSeasonCache;

  @NonNull
  public final LinearLayout llSeasonsCache;

  protected MvVideoDetailsChooseSeriesCacheBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ValorGridViewEx gvDetailsKeyGridSeasonCache, LinearLayout llSeasonsCache) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvDetailsKeyGridSeasonCache = gvDetailsKeyGridSeasonCache;
    this.llSeasonsCache = llSeasonsCache;
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MvVideoDetailsChooseSeriesCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MvVideoDetailsChooseSeriesCacheBinding>inflateInternal(inflater, R.layout.mv_video_details_choose_series_cache, root, attachToRoot, component);
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, so its root gets no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MvVideoDetailsChooseSeriesCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MvVideoDetailsChooseSeriesCacheBinding>inflateInternal(inflater, R.layout.mv_video_details_choose_series_cache, null, false, component);
  }

  public static MvVideoDetailsChooseSeriesCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MvVideoDetailsChooseSeriesCacheBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows
    // the result to this type.
    return (MvVideoDetailsChooseSeriesCacheBinding)bind(component, view, R.layout.mv_video_details_choose_series_cache);
  }
}
