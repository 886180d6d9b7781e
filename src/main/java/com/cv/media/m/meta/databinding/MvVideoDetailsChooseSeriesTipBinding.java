/*
 * Base data binding for the tip layout that the season-choosing layout includes. The tip has no
 * views with ids and no variables, so this class only creates bindings and looks them up. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with the
 * mv_video_details_choose_series_tip layout, passing DataBindingUtil's default component unless
 * the caller gives one. bind uses the same layout id for a view that is already inflated.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;

public abstract class MvVideoDetailsChooseSeriesTipBinding extends ViewDataBinding {
  protected MvVideoDetailsChooseSeriesTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count passed up sets how many observable fields the base class tracks for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MvVideoDetailsChooseSeriesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MvVideoDetailsChooseSeriesTipBinding>inflateInternal(inflater, R.layout.mv_video_details_choose_series_tip, root, attachToRoot, component);
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MvVideoDetailsChooseSeriesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the tip detached, for callers that attach it themselves.
    return ViewDataBinding.<MvVideoDetailsChooseSeriesTipBinding>inflateInternal(inflater, R.layout.mv_video_details_choose_series_tip, null, false, component);
  }

  public static MvVideoDetailsChooseSeriesTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MvVideoDetailsChooseSeriesTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MvVideoDetailsChooseSeriesTipBinding)bind(component, view, R.layout.mv_video_details_choose_series_tip);
  }
}
