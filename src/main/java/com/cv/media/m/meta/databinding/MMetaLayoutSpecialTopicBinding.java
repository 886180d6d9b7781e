/*
 * Declares the data-binding type for the special-topic layout: typed references to its nine views
 * plus the SpecialTopicViewModel layout variable. Instances come only from the inflate and bind
 * factories, which go through ViewDataBinding and return the concrete binding for this layout,
 * where setSpecialTopicMeta is implemented. Overloads without a component argument delegate to
 * those with one, passing DataBindingUtil's default component.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.meta.vod.list.vm.SpecialTopicViewModel;

public abstract class MMetaLayoutSpecialTopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RegularTextView btnFavorites;

  @NonNull
  public final LinearLayout layoutSpecialTitle;

  @NonNull
  public final RegularTextView mMetaTotalCount;

  @NonNull
  public final ImageView stBg;

  @NonNull
  public final FrameLayout stFrame;

  @NonNull
  public final MediumTextView stName;

  @NonNull
  public final HorizontalGridView stRecyclerView;

  @NonNull
  public final RegularTextView tvSeriesTitle;

  @Bindable
  protected SpecialTopicViewModel mSpecialTopicMeta;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the concrete
   * subclass passes 0.
   */
  protected MMetaLayoutSpecialTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RegularTextView btnFavorites, LinearLayout layoutSpecialTitle,
      RegularTextView mMetaTotalCount, ImageView stBg, FrameLayout stFrame, MediumTextView stName,
      HorizontalGridView stRecyclerView, RegularTextView tvSeriesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnFavorites = btnFavorites;
    this.layoutSpecialTitle = layoutSpecialTitle;
    this.mMetaTotalCount = mMetaTotalCount;
    this.stBg = stBg;
    this.stFrame = stFrame;
    this.stName = stName;
    this.stRecyclerView = stRecyclerView;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  /**
   * Implemented by the concrete binding; callers can also reach it through setVariable with the
   * matching BR id.
   */
  public abstract void setSpecialTopicMeta(@Nullable SpecialTopicViewModel specialTopicMeta);

  @Nullable
  public SpecialTopicViewModel getSpecialTopicMeta() {
    return mSpecialTopicMeta;
  }

  @NonNull
  public static MMetaLayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload equivalent to the deprecated one that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use  {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static MMetaLayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.m_meta_layout_special_topic and returns its binding,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<MMetaLayoutSpecialTopicBinding>inflateInternal(inflater, R.layout.m_meta_layout_special_topic, root, attachToRoot, component);
  }

  @NonNull
  public static MMetaLayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use  {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static MMetaLayoutSpecialTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a parent
    // here.
    return ViewDataBinding.<MMetaLayoutSpecialTopicBinding>inflateInternal(inflater, R.layout.m_meta_layout_special_topic, null, false, component);
  }

  public static MMetaLayoutSpecialTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use  {@link #bind(View)}
   */
  @Deprecated
  public static MMetaLayoutSpecialTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the layout id lets ViewDataBinding pick the binding type for
    // this layout.
    return (MMetaLayoutSpecialTopicBinding)bind(component, view, R.layout.m_meta_layout_special_topic);
  }
}
