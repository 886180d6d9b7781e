/*
 * Declares the data-binding class for the VOD cache screen. It holds typed references to the
 * screen's action bar, text views, back button and three leanback grid views, plus one bindable
 * VodCacheViewModel. The static inflate and bind overloads all route to ViewDataBinding's
 * inflateInternal or bind with the layout ID, using the default binding component unless one is
 * passed. The view model is read through getCacheMeta and written through the abstract
 * setCacheMeta, which subclasses implement.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.meta.vod.detail.VodCacheViewModel;

public abstract class MMetaVodCacheBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cacheActionBar;

    @NonNull
    public final RegularTextView cacheTextView;

    @NonNull
    public final RelativeLayout mMetaVodCacheRoot;

    @NonNull
    public final VerticalGridView mainContent;

    @NonNull
    public final VerticalGridView mainLeftTvSeasons;

    @NonNull
    public final HorizontalGridView mainTopTvEpisodes;

    @NonNull
    public final ImageView vodCacheBtnBack;

    @NonNull
    public final MediumTextView vodCacheTitle;

    @Bindable
    protected VodCacheViewModel mCacheMeta;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its tracking
     * of observed local fields.
     */
    protected MMetaVodCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout cacheActionBar, RegularTextView cacheTextView,
            RelativeLayout mMetaVodCacheRoot, VerticalGridView mainContent,
            VerticalGridView mainLeftTvSeasons, HorizontalGridView mainTopTvEpisodes,
            ImageView vodCacheBtnBack, MediumTextView vodCacheTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cacheActionBar = cacheActionBar;
        this.cacheTextView = cacheTextView;
        this.mMetaVodCacheRoot = mMetaVodCacheRoot;
        this.mainContent = mainContent;
        this.mainLeftTvSeasons = mainLeftTvSeasons;
        this.mainTopTvEpisodes = mainTopTvEpisodes;
        this.vodCacheBtnBack = vodCacheBtnBack;
        this.vodCacheTitle = vodCacheTitle;
    }

    /**
     * Abstract, so storing the model and any refresh of bound views are left to the subclass; null
     * is accepted.
     */
    public abstract void setCacheMeta(@Nullable VodCacheViewModel cacheMeta);

    @Nullable
    public VodCacheViewModel getCacheMeta() {
        return mCacheMeta;
    }

    @NonNull
    public static MMetaVodCacheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so these overloads behave like the deprecated
        // ones called with the current default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MMetaVodCacheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MMetaVodCacheBinding>inflateInternal(inflater, R.layout.m_meta_vod_cache, root, attachToRoot, component);
    }

    @NonNull
    public static MMetaVodCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MMetaVodCacheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflated detached, with no parent and attachToRoot false.
        return ViewDataBinding.<MMetaVodCacheBinding>inflateInternal(inflater, R.layout.m_meta_vod_cache, null, false, component);
    }

    public static MMetaVodCacheBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MMetaVodCacheBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind with this layout's ID; that call returns the base
        // type, hence the cast.
        return (MMetaVodCacheBinding)bind(component, view, R.layout.m_meta_vod_cache);
    }
}
