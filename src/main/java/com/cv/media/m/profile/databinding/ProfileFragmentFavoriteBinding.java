/*
 * Declares the binding type for the favorite layout: it holds the included album binding and the
 * FavoriteViewModel variable. Its static inflate and bind methods build the concrete binding
 * through ViewDataBinding.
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
import com.cv.media.m.profile.viewmodel.FavoriteViewModel;

public abstract class ProfileFragmentFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final ProfileFragmentAlbumBinding profileAlbum;

  @Bindable
  protected FavoriteViewModel mViewModel;

  protected ProfileFragmentFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileFragmentAlbumBinding profileAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAlbum = profileAlbum;
  }

  public abstract void setViewModel(@Nullable FavoriteViewModel viewModel);

  @Nullable
  public FavoriteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component; the ones that
    // take a component are marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentFavoriteBinding>inflateInternal(inflater, R.layout.profile_fragment_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<ProfileFragmentFavoriteBinding>inflateInternal(inflater, R.layout.profile_fragment_favorite, null, false, component);
  }

  public static ProfileFragmentFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view belongs to the favorite layout.
    return (ProfileFragmentFavoriteBinding)bind(component, view, R.layout.profile_fragment_favorite);
  }
}
