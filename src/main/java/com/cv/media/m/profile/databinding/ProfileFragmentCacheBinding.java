/*
 * Gives typed access to the cache fragment layout, which embeds the album layout and exposes it as
 * a nested binding. A CacheViewModel is stored as the bindable variable through the abstract
 * setViewModel, and getViewModel returns that field. The static inflate and bind factories all
 * route through ViewDataBinding with the profile_fragment_cache resource.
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
import com.cv.media.m.profile.viewmodel.CacheViewModel;

public abstract class ProfileFragmentCacheBinding extends ViewDataBinding {
  /**
   * Nested binding of the included album layout, so callers reach its lists, labels and bindable
   * flags through this field.
   */
  @NonNull
  public final ProfileFragmentAlbumBinding profileAlbum;

  /**
   * Read by getViewModel and written by the concrete subclass in setViewModel.
   */
  @Bindable
  protected CacheViewModel mViewModel;

  /**
   * The album binding is passed in by the concrete subclass and stored once.
   */
  protected ProfileFragmentCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileFragmentAlbumBinding profileAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAlbum = profileAlbum;
  }

  /**
   * Accepts null; what the layout shows then depends on the concrete binding.
   */
  public abstract void setViewModel(@Nullable CacheViewModel viewModel);

  @Nullable
  public CacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileFragmentCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot to the inflater along with the given component.
    return ViewDataBinding.<ProfileFragmentCacheBinding>inflateInternal(inflater, R.layout.profile_fragment_cache, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentCacheBinding>inflateInternal(inflater, R.layout.profile_fragment_cache, null, false, component);
  }

  public static ProfileFragmentCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the runtime returning the binding mapped to profile_fragment_cache for
   * this view.
   */
  @Deprecated
  public static ProfileFragmentCacheBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileFragmentCacheBinding)bind(component, view, R.layout.profile_fragment_cache);
  }
}
