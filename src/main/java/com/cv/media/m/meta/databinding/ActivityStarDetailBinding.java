/*
 * Abstract binding for the activity_star_detail layout that exposes its grid as starVgv. The
 * static inflate and bind factories fall back to DataBindingUtil.getDefaultComponent when no
 * component is passed, and all of them go through ViewDataBinding using
 * R.layout.activity_star_detail.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.cv.media.aar.R;

public abstract class ActivityStarDetailBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView starVgv;

  protected ActivityStarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView starVgv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The grid is held as a final field set once during construction by the concrete binding.
    this.starVgv = starVgv;
  }

  @NonNull
  public static ActivityStarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this resource id and returns the binding built for
    // it, attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityStarDetailBinding>inflateInternal(inflater, R.layout.activity_star_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityStarDetailBinding>inflateInternal(inflater, R.layout.activity_star_detail, null, false, component);
  }

  public static ActivityStarDetailBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStarDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view goes through the mapper with this layout id; in
    // DataBinderMapperImpl the activity_star_detail id is accepted only if the view's tag is
    // "layout/activity_star_detail_0", and any other non-null tag throws IllegalArgumentException.
    return (ActivityStarDetailBinding)bind(component, view, R.layout.activity_star_detail);
  }
}
