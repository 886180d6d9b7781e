/*
 * Gives typed access to the album fragment layout: a content list, a menu list, a delete icon, a
 * no-data label and a focus placeholder view. It also exposes four bindable values, whether to
 * show the delete icon and the no-data label, a loading flag and a total count, through getters
 * here and abstract setters that the concrete binding implements. The static factories all inflate
 * or bind the profile_fragment_album resource through ViewDataBinding.
 */
package com.cv.media.m.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;
import com.cv.media.m.profile.view.MenuRecyclerTV;

public abstract class ProfileFragmentAlbumBinding extends ViewDataBinding {
  /**
   * Plain View with no typed behaviour; kept so code can reach it directly, for example to move
   * focus onto it.
   */
  @NonNull
  public final View focusPlacehoader;

  @NonNull
  public final ImageView ivProfileDelete;

  @NonNull
  public final RecyclerViewTV rvContent;

  @NonNull
  public final MenuRecyclerTV rvMenu;

  @NonNull
  public final TextView tvNoData;

  /**
   * Boxed types, so each value is null until its setter runs, and callers reading them must handle
   * null.
   */
  @Bindable
  protected Boolean mShowDeleteIcon;

  @Bindable
  protected Boolean mShowNoData;

  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Integer mTotalCount;

  /**
   * Stores the five views once; they stay fixed for the life of the binding.
   */
  protected ProfileFragmentAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View focusPlacehoader, ImageView ivProfileDelete,
      RecyclerViewTV rvContent, MenuRecyclerTV rvMenu, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusPlacehoader = focusPlacehoader;
    this.ivProfileDelete = ivProfileDelete;
    this.rvContent = rvContent;
    this.rvMenu = rvMenu;
    this.tvNoData = tvNoData;
  }

  /**
   * Each abstract setter is expected to store its value and schedule a rebind in the concrete
   * binding.
   */
  public abstract void setShowDeleteIcon(@Nullable Boolean showDeleteIcon);

  @Nullable
  public Boolean getShowDeleteIcon() {
    return mShowDeleteIcon;
  }

  public abstract void setShowNoData(@Nullable Boolean showNoData);

  @Nullable
  public Boolean getShowNoData() {
    return mShowNoData;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setTotalCount(@Nullable Integer totalCount);

  @Nullable
  public Integer getTotalCount() {
    return mTotalCount;
  }

  /**
   * Uses the default binding component; the other overloads differ only in parent handling and
   * component choice.
   */
  @NonNull
  public static ProfileFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller pass its own binding component.
   */
  @Deprecated
  @NonNull
  public static ProfileFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentAlbumBinding>inflateInternal(inflater, R.layout.profile_fragment_album, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentAlbumBinding>inflateInternal(inflater, R.layout.profile_fragment_album, null, false, component);
  }

  /**
   * Binds to a view already inflated from profile_fragment_album instead of creating a new one.
   */
  public static ProfileFragmentAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the runtime returning the binding mapped to profile_fragment_album for
   * this view.
   */
  @Deprecated
  public static ProfileFragmentAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileFragmentAlbumBinding)bind(component, view, R.layout.profile_fragment_album);
  }
}
