/*
 * Base type for one cache-item row: it keeps final references to eight child views and two
 * bindable inputs, a CacheItemInfo and a shared ObservableField<Boolean> delete-mode flag. A
 * subclass locates the views and implements the two setters that turn new inputs into view
 * updates. Every static inflate overload ends in ViewDataBinding.inflateInternal with the
 * profile_user_cache_item layout. bind wraps a view that was already inflated, and overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). Callers get an instance
 * from these factories, set the variables, and leave refreshing the views to the subclass.
 */
package com.cv.media.m.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.profile.bean.CacheItemInfo;

public abstract class ProfileUserCacheItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDeleteIcon;
    @NonNull
    public final android.widget.ImageView ivVideoSeriesIcon;
    @NonNull
    public final com.cv.media.c.ui.textview.RegularTextView userVideoDownRate;
    @NonNull
    public final com.cv.media.c.ui.textview.RegularTextView userVideoName;
    @NonNull
    public final com.cv.media.c.ui.image.RoundImageView userVideoPoster;
    @NonNull
    public final com.cv.media.c.ui.textview.RegularTextView userVideoProgress;
    @NonNull
    public final com.cv.media.c.ui.textview.RegularTextView userVideoSize;
    @NonNull
    public final com.cv.media.c.ui.textview.RegularTextView videoDownloadStatus;
    @Bindable
    protected CacheItemInfo mCacheItem;
    @Bindable
    protected ObservableField<Boolean> mDeleteMode;

    /**
     * Stores the views exactly as the subclass located them. _localFieldCount tells the base class
     * how many observable slots to track.
     */
    protected ProfileUserCacheItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDeleteIcon, android.widget.ImageView ivVideoSeriesIcon, com.cv.media.c.ui.textview.RegularTextView userVideoDownRate, com.cv.media.c.ui.textview.RegularTextView userVideoName, com.cv.media.c.ui.image.RoundImageView userVideoPoster, com.cv.media.c.ui.textview.RegularTextView userVideoProgress, com.cv.media.c.ui.textview.RegularTextView userVideoSize, com.cv.media.c.ui.textview.RegularTextView videoDownloadStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeleteIcon = ivDeleteIcon;
        this.ivVideoSeriesIcon = ivVideoSeriesIcon;
        this.userVideoDownRate = userVideoDownRate;
        this.userVideoName = userVideoName;
        this.userVideoPoster = userVideoPoster;
        this.userVideoProgress = userVideoProgress;
        this.userVideoSize = userVideoSize;
        this.videoDownloadStatus = videoDownloadStatus;
    }

    /**
     * An implementation must store the item in mCacheItem, because getCacheItem returns only that
     * field.
     */
    public abstract void setCacheItem(@Nullable CacheItemInfo CacheItem);
    @Nullable
    public CacheItemInfo getCacheItem() {
        return mCacheItem;
    }

    /**
     * An implementation must store the flag in mDeleteMode for getDeleteMode to see it.
     */
    public abstract void setDeleteMode(@Nullable ObservableField<Boolean> DeleteMode);
    @Nullable
    public ObservableField<Boolean> getDeleteMode() {
        return mDeleteMode;
    }

    @NonNull
    public static ProfileUserCacheItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileUserCacheItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed through untouched; the non-deprecated overloads supply
        // the default one.
        return ViewDataBinding.<ProfileUserCacheItemBinding>inflateInternal(inflater, R.layout.profile_user_cache_item, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileUserCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the row comes back detached and the
        // caller must add it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileUserCacheItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProfileUserCacheItemBinding>inflateInternal(inflater, R.layout.profile_user_cache_item, null, false, component);
    }
    /**
     * The view must be the root of an inflated profile_user_cache_item layout, because the layout
     * id is fixed here.
     */
    public static ProfileUserCacheItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileUserCacheItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result to this type, so the layout must map to this binding class.
        return (ProfileUserCacheItemBinding)bind(component, view, R.layout.profile_user_cache_item);
    }
}
