/*
 * Gives typed access to the profile activity layout: a left menu with four text buttons and a
 * title, a fragment pager, and a bindable view-model slot. Every static factory funnels into
 * ViewDataBinding with the profile_activity_layout resource, so the object returned is whatever
 * binding the data-binding runtime maps to that layout. Callers inflate or bind first, then hand
 * in a view model through setViewModel; getViewModel returns the stored field.
 */
package com.cv.media.m.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.lib.ui.focus.FullPersistentFocusWrapper;
import com.cv.media.lib.ui.viewpager.FragmentViewPager;
import com.cv.media.m.profile.viewmodel.ProfileActivityViewModel;

/**
 * Abstract so the layout's concrete binding can supply setViewModel and the binding logic while
 * this type keeps the public view fields.
 */
public abstract class ProfileActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FragmentViewPager fragmentViewpager;

  @NonNull
  public final RegularTextView leftButtonCache;

  @NonNull
  public final RegularTextView leftButtonFavorite;

  @NonNull
  public final RegularTextView leftButtonHistory;

  @NonNull
  public final RegularTextView leftButtonWatchlist;

  @NonNull
  public final FullPersistentFocusWrapper leftMenu;

  @NonNull
  public final MediumTextView leftTextTitle;

  /**
   * Read by getViewModel; the concrete subclass writes it in setViewModel before scheduling a
   * rebind.
   */
  @Bindable
  protected ProfileActivityViewModel mViewModel;

  /**
   * Each view argument is stored once in a final field, so the view references never change for
   * the life of the binding.
   */
  protected ProfileActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentViewPager fragmentViewpager, RegularTextView leftButtonCache,
      RegularTextView leftButtonFavorite, RegularTextView leftButtonHistory,
      RegularTextView leftButtonWatchlist, FullPersistentFocusWrapper leftMenu,
      MediumTextView leftTextTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentViewpager = fragmentViewpager;
    this.leftButtonCache = leftButtonCache;
    this.leftButtonFavorite = leftButtonFavorite;
    this.leftButtonHistory = leftButtonHistory;
    this.leftButtonWatchlist = leftButtonWatchlist;
    this.leftMenu = leftMenu;
    this.leftTextTitle = leftTextTitle;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed and leaves the menu
   * buttons with nothing to call on click.
   */
  public abstract void setViewModel(@Nullable ProfileActivityViewModel viewModel);

  @Nullable
  public ProfileActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument overload, using the process-wide default binding component.
   */
  @NonNull
  public static ProfileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass an explicit binding component; root and attachToRoot are forwarded
   * unchanged to the inflater.
   */
  @Deprecated
  @NonNull
  public static ProfileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileActivityLayoutBinding>inflateInternal(inflater, R.layout.profile_activity_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a hierarchy
   * itself.
   */
  @NonNull
  public static ProfileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileActivityLayoutBinding>inflateInternal(inflater, R.layout.profile_activity_layout, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout rather than inflating a new one.
   */
  public static ProfileActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the runtime returning the binding registered for profile_activity_layout.
   */
  @Deprecated
  public static ProfileActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileActivityLayoutBinding)bind(component, view, R.layout.profile_activity_layout);
  }
}
