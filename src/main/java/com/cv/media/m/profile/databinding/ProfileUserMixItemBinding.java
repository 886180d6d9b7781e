/*
 * Declares the binding for the mixed-album list item layout, profile_user_mix_item. It holds final
 * references to five views and two bindable variables: a ProfileAlbum and an
 * ObservableField<Boolean> delete-mode flag. Each inflate and bind factory passes that layout id
 * to the data-binding runtime, which supplies the concrete subclass. The setters are left abstract
 * for that subclass, and the getters return the stored fields, which stay null until a setter
 * runs.
 */
package com.cv.media.m.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.dao.model.ProfileAlbum;
import com.cv.media.c.ui.image.RoundImageView;
import com.cv.media.c.ui.textview.RegularTextView;

/**
 * Abstract, so the implementing subclass supplies setAlbum, setDeleteMode and the view-updating
 * logic.
 */
public abstract class ProfileUserMixItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final ImageView ivVideoSeriesIcon;

  @NonNull
  public final RegularTextView userVideoName;

  @NonNull
  public final RoundImageView userVideoPoster;

  @NonNull
  public final ImageView userVideoState;

  /**
   * Protected so the implementing subclass can store and read it; getAlbum returns it as is.
   */
  @Bindable
  protected ProfileAlbum mAlbum;

  /**
   * Held as an observable wrapper instead of a plain Boolean, so a listener can see the flag
   * change without the field being replaced.
   */
  @Bindable
  protected ObservableField<Boolean> mDeleteMode;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register;
   * the view arguments are stored once and never reassigned.
   */
  protected ProfileUserMixItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteIcon, ImageView ivVideoSeriesIcon, RegularTextView userVideoName,
      RoundImageView userVideoPoster, ImageView userVideoState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteIcon = ivDeleteIcon;
    this.ivVideoSeriesIcon = ivVideoSeriesIcon;
    this.userVideoName = userVideoName;
    this.userVideoPoster = userVideoPoster;
    this.userVideoState = userVideoState;
  }

  public abstract void setAlbum(@Nullable ProfileAlbum album);

  @Nullable
  public ProfileAlbum getAlbum() {
    return mAlbum;
  }

  public abstract void setDeleteMode(@Nullable ObservableField<Boolean> deleteMode);

  @Nullable
  public ObservableField<Boolean> getDeleteMode() {
    return mDeleteMode;
  }

  @NonNull
  public static ProfileUserMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileUserMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileUserMixItemBinding>inflateInternal(inflater, R.layout.profile_user_mix_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileUserMixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileUserMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ProfileUserMixItemBinding>inflateInternal(inflater, R.layout.profile_user_mix_item, null, false, component);
  }

  public static ProfileUserMixItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileUserMixItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from profile_user_mix_item, because the layout id
    // decides which binding class is produced.
    return (ProfileUserMixItemBinding)bind(component, view, R.layout.profile_user_mix_item);
  }
}
