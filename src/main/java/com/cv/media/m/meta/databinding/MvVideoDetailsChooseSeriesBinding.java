/*
 * Declares the typed view fields for the season-choosing layout and the static entry points that
 * create a data binding for it or attach one to an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the mv_video_details_choose_series layout, and bind passes
 * the same layout id to the library's bind. The overloads that take no component pass
 * DataBindingUtil's default component. A subclass supplies the actual view instances through the
 * protected constructor.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.ValorGridViewEx;

public abstract class MvVideoDetailsChooseSeriesBinding extends ViewDataBinding {
  @NonNull
  public final ValorGridViewEx gvDetailsKeyGridSeason;

  @NonNull
  public final LinearLayout llSeasons;

  @NonNull
  public final TextView tvSeasonName;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks; the
   * subclass in this package passes 0.
   */
  protected MvVideoDetailsChooseSeriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ValorGridViewEx gvDetailsKeyGridSeason, LinearLayout llSeasons,
      TextView tvSeasonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvDetailsKeyGridSeason = gvDetailsKeyGridSeason;
    this.llSeasons = llSeasons;
    this.tvSeasonName = tvSeasonName;
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MvVideoDetailsChooseSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MvVideoDetailsChooseSeriesBinding>inflateInternal(inflater, R.layout.mv_video_details_choose_series, root, attachToRoot, component);
  }

  @NonNull
  public static MvVideoDetailsChooseSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MvVideoDetailsChooseSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MvVideoDetailsChooseSeriesBinding>inflateInternal(inflater, R.layout.mv_video_details_choose_series, null, false, component);
  }

  public static MvVideoDetailsChooseSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MvVideoDetailsChooseSeriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows
    // the result to this type.
    return (MvVideoDetailsChooseSeriesBinding)bind(component, view, R.layout.mv_video_details_choose_series);
  }
}
