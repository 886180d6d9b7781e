/*
 * Data-binding base class for the trailer fragment layout; it holds the TrailerMediaPlayer view
 * and the bindable TrailerFragmentViewModel. A concrete subclass supplies setTrailer. The static
 * inflate and bind overloads route to ViewDataBinding through DataBindingUtil's default component,
 * or through a component passed in. The non-deprecated overloads only add the default component
 * and forward to the deprecated ones.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.m.player.trailer.TrailerFragmentViewModel;
import com.cv.media.m.player.trailer.TrailerMediaPlayer;

public abstract class MPlayerLayoutFragmentTrailerBinding extends ViewDataBinding {
  @NonNull
  public final TrailerMediaPlayer vodMediaPlayer;

  /**
   * Read by getTrailer; it stays null until a subclass stores a model in it.
   */
  @Bindable
  protected TrailerFragmentViewModel mTrailer;

  /**
   * The first three arguments go unchanged to the ViewDataBinding constructor; only the player
   * view is kept here.
   */
  protected MPlayerLayoutFragmentTrailerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TrailerMediaPlayer vodMediaPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vodMediaPlayer = vodMediaPlayer;
  }

  /**
   * Abstract here, so the concrete binding class decides how the model is stored and applied to
   * the views.
   */
  public abstract void setTrailer(@Nullable TrailerFragmentViewModel trailer);

  @Nullable
  public TrailerFragmentViewModel getTrailer() {
    return mTrailer;
  }

  @NonNull
  public static MPlayerLayoutFragmentTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; whether the view is attached is left to inflateInternal through
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MPlayerLayoutFragmentTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the trailer layout resource by its id, so the layout and this class must stay in
    // step.
    return ViewDataBinding.<MPlayerLayoutFragmentTrailerBinding>inflateInternal(inflater, R.layout.m_player_layout_fragment_trailer, root, attachToRoot, component);
  }

  @NonNull
  public static MPlayerLayoutFragmentTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MPlayerLayoutFragmentTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller must add the returned root view itself.
    return ViewDataBinding.<MPlayerLayoutFragmentTrailerBinding>inflateInternal(inflater, R.layout.m_player_layout_fragment_trailer, null, false, component);
  }

  public static MPlayerLayoutFragmentTrailerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MPlayerLayoutFragmentTrailerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (MPlayerLayoutFragmentTrailerBinding)bind(component, view, R.layout.m_player_layout_fragment_trailer);
  }
}
