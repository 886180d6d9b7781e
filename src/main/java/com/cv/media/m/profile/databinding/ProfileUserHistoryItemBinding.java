/*
 * Declares the binding for the watch-history list item layout, profile_user_history_item. It holds
 * final references to six views and two bindable variables: a HistoryAlbum and an
 * ObservableField<Boolean> delete-mode flag. Each static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the data-binding runtime
 * supplies the concrete subclass. The setters are abstract, so the subclass stores the value,
 * marks it dirty and schedules a rebind. The getters only return the stored fields, which stay
 * null until a setter runs.
 */
package com.cv.media.m.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.ui.image.RoundImageView;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

/**
 * Abstract, so the implementing subclass supplies setHistory, setDeleteMode and the logic that
 * pushes values into the views.
 */
public abstract class ProfileUserHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final MediumTextView userVideoName;

  @NonNull
  public final RoundImageView userVideoPoster;

  @NonNull
  public final MediumTextView userVideoSeason;

  @NonNull
  public final RegularTextView userVideoTime;

  @NonNull
  public final ProgressBar watchProcess;

  /**
   * Protected so the subclass can store it in setHistory and read it during rebinding; getHistory
   * returns it as is.
   */
  @Bindable
  protected HistoryAlbum mHistory;

  /**
   * Kept as an observable wrapper so the subclass can listen to it and react when the flag
   * changes, not only when the field is replaced.
   */
  @Bindable
  protected ObservableField<Boolean> mDeleteMode;

  /**
   * _localFieldCount is how many observable variables the subclass watches; the concrete subclass
   * passes 1 for the delete-mode field.
   */
  protected ProfileUserHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteIcon, MediumTextView userVideoName, RoundImageView userVideoPoster,
      MediumTextView userVideoSeason, RegularTextView userVideoTime, ProgressBar watchProcess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteIcon = ivDeleteIcon;
    this.userVideoName = userVideoName;
    this.userVideoPoster = userVideoPoster;
    this.userVideoSeason = userVideoSeason;
    this.userVideoTime = userVideoTime;
    this.watchProcess = watchProcess;
  }

  public abstract void setHistory(@Nullable HistoryAlbum history);

  @Nullable
  public HistoryAlbum getHistory() {
    return mHistory;
  }

  public abstract void setDeleteMode(@Nullable ObservableField<Boolean> deleteMode);

  @Nullable
  public ObservableField<Boolean> getDeleteMode() {
    return mDeleteMode;
  }

  @NonNull
  public static ProfileUserHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileUserHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileUserHistoryItemBinding>inflateInternal(inflater, R.layout.profile_user_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileUserHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileUserHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ProfileUserHistoryItemBinding>inflateInternal(inflater, R.layout.profile_user_history_item, null, false, component);
  }

  public static ProfileUserHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileUserHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from profile_user_history_item, because the layout
    // id decides which binding class is created.
    return (ProfileUserHistoryItemBinding)bind(component, view, R.layout.profile_user_history_item);
  }
}
