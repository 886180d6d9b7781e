/*
 * Declares the binding for the progress layout, whose only variable is a nullable Boolean
 * isLoading. Its static factories inflate or bind profile_layout_progress through ViewDataBinding
 * and return this type.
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

public abstract class ProfileLayoutProgressBinding extends ViewDataBinding {
  /**
   * Kept as a Boolean object, so null can be stored and is returned by getIsLoading.
   */
  @Bindable
  protected Boolean mIsLoading;

  protected ProfileLayoutProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete subclass stores the value and schedules the view update.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ProfileLayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileLayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileLayoutProgressBinding>inflateInternal(inflater, R.layout.profile_layout_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileLayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileLayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view.
    return ViewDataBinding.<ProfileLayoutProgressBinding>inflateInternal(inflater, R.layout.profile_layout_progress, null, false, component);
  }

  public static ProfileLayoutProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileLayoutProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from profile_layout_progress.
    return (ProfileLayoutProgressBinding)bind(component, view, R.layout.profile_layout_progress);
  }
}
