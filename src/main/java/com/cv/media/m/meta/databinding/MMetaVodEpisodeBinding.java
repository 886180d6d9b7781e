/*
 * Declares the abstract data-binding holder for the m_meta_vod_episode layout. It keeps references
 * to the EpisodeListView and the RelativeLayout root, plus a bindable VodEpisodeViewModel slot
 * whose setter a subclass must supply. Callers get an instance through the static inflate or bind
 * methods, which pass this layout's resource id to ViewDataBinding. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.episode.EpisodeListView;
import com.cv.media.m.meta.vod.episode.VodEpisodeViewModel;

public abstract class MMetaVodEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final EpisodeListView mMetaEpisodeListView;

  @NonNull
  public final RelativeLayout rootEpisode;

  /**
   * Read back by getEpisodeMeta and written only by a subclass's setEpisodeMeta, so it stays null
   * until that setter is called.
   */
  @Bindable
  protected VodEpisodeViewModel mEpisodeMeta;

  /**
   * Both view arguments go into final fields, so a binding never changes which views it points to
   * after construction.
   */
  protected MMetaVodEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpisodeListView mMetaEpisodeListView, RelativeLayout rootEpisode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mMetaEpisodeListView = mMetaEpisodeListView;
    this.rootEpisode = rootEpisode;
  }

  public abstract void setEpisodeMeta(@Nullable VodEpisodeViewModel episodeMeta);

  @Nullable
  public VodEpisodeViewModel getEpisodeMeta() {
    return mEpisodeMeta;
  }

  @NonNull
  public static MMetaVodEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MMetaVodEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MMetaVodEpisodeBinding>inflateInternal(inflater, R.layout.m_meta_vod_episode, root, attachToRoot, component);
  }

  @NonNull
  public static MMetaVodEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MMetaVodEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<MMetaVodEpisodeBinding>inflateInternal(inflater, R.layout.m_meta_vod_episode, null, false, component);
  }

  public static MMetaVodEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MMetaVodEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an m_meta_vod_episode layout for the cast to this type to hold.
    return (MMetaVodEpisodeBinding)bind(component, view, R.layout.m_meta_vod_episode);
  }
}
