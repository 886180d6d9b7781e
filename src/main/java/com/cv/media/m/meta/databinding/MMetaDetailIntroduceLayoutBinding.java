/*
 * Declares the abstract data-binding type for one layout that exposes a single RegularTextView;
 * instances come from ViewDataBinding's inflateInternal and bind. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart, so both
 * paths end in the same call with the same layout id.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public abstract class MMetaDetailIntroduceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RegularTextView mMetaDetailIntroduceTv;

  /**
   * Protected, so only a subclass can construct it; the text view reference is fixed at
   * construction while the other arguments go unchanged to ViewDataBinding.
   */
  protected MMetaDetailIntroduceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegularTextView mMetaDetailIntroduceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mMetaDetailIntroduceTv = mMetaDetailIntroduceTv;
  }

  @NonNull
  public static MMetaDetailIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MMetaDetailIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MMetaDetailIntroduceLayoutBinding>inflateInternal(inflater, R.layout.m_meta_detail_introduce_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MMetaDetailIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MMetaDetailIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, the same as the three-argument form called with
    // null and false.
    return ViewDataBinding.<MMetaDetailIntroduceLayoutBinding>inflateInternal(inflater, R.layout.m_meta_detail_introduce_layout, null, false, component);
  }

  public static MMetaDetailIntroduceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MMetaDetailIntroduceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds by the same layout id used in inflate, so the given view is expected to come from that
    // layout.
    return (MMetaDetailIntroduceLayoutBinding)bind(component, view, R.layout.m_meta_detail_introduce_layout);
  }
}
