/*
 * Declares the typed view fields and the StarsViewModel variable for the activity_vod_stars_detail
 * data-binding layout: a poster image, three horizontal grids, a vertical scroll view and several
 * text views. Every inflate and bind overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent(). The overloads that take one pass it, with the layout ID,
 * to ViewDataBinding's inflateInternal or bind. The class is abstract, so those calls yield a
 * subclass that implements setStarsModel. The model is read back through getStarsModel from the
 * protected mStarsModel field.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.FocusHorizonGridView;
import com.cv.media.m.meta.vod.stars.vm.StarsViewModel;
import com.cv.media.m.meta.vod.widget.SmoothVerticalScrollView;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so binding goes through the
 * library's inflateInternal and bind with the layout ID, not explicit findViewById checks.
 */
public abstract class ActivityVodStarsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPersonPoster;

  @NonNull
  public final FocusHorizonGridView starDevelopmentHgv;

  @NonNull
  public final FocusHorizonGridView starMoviesHgv;

  @NonNull
  public final FocusHorizonGridView starTvshowsHgv;

  @NonNull
  public final SmoothVerticalScrollView startsParentLinearLayout;

  @NonNull
  public final RegularTextView tvPersonAwards;

  @NonNull
  public final RegularTextView tvPersonBirth;

  @NonNull
  public final RegularTextView tvPersonIntroduceContent;

  @NonNull
  public final MediumTextView tvPersonIntroduceTitle;

  @NonNull
  public final RegularTextView tvPersonMeter;

  @NonNull
  public final MediumTextView tvPersonName;

  @Bindable
  protected StarsViewModel mStarsModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view
   * arguments are only stored.
   */
  protected ActivityVodStarsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPersonPoster, FocusHorizonGridView starDevelopmentHgv,
      FocusHorizonGridView starMoviesHgv, FocusHorizonGridView starTvshowsHgv,
      SmoothVerticalScrollView startsParentLinearLayout, RegularTextView tvPersonAwards,
      RegularTextView tvPersonBirth, RegularTextView tvPersonIntroduceContent,
      MediumTextView tvPersonIntroduceTitle, RegularTextView tvPersonMeter,
      MediumTextView tvPersonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPersonPoster = ivPersonPoster;
    this.starDevelopmentHgv = starDevelopmentHgv;
    this.starMoviesHgv = starMoviesHgv;
    this.starTvshowsHgv = starTvshowsHgv;
    this.startsParentLinearLayout = startsParentLinearLayout;
    this.tvPersonAwards = tvPersonAwards;
    this.tvPersonBirth = tvPersonBirth;
    this.tvPersonIntroduceContent = tvPersonIntroduceContent;
    this.tvPersonIntroduceTitle = tvPersonIntroduceTitle;
    this.tvPersonMeter = tvPersonMeter;
    this.tvPersonName = tvPersonName;
  }

  /**
   * Abstract here: the concrete binding decides how a new model is stored and applied to the
   * views.
   */
  public abstract void setStarsModel(@Nullable StarsViewModel starsModel);

  @Nullable
  public StarsViewModel getStarsModel() {
    // Returns the current field value, null before any model is set.
    return mStarsModel;
  }

  @NonNull
  public static ActivityVodStarsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, the same as passing
    // DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVodStarsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching to root only when attachToRoot is true, and
    // returns the binding typed to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vod_stars_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVodStarsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so the result has no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVodStarsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the layout is inflated with no parent and attached nowhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vod_stars_detail, null, false, component);
  }

  public static ActivityVodStarsDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVodStarsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_vod_stars_detail; the result of ViewDataBinding.bind is
    // cast to this type.
    return (ActivityVodStarsDetailBinding)bind(component, view, R.layout.activity_vod_stars_detail);
  }
}
