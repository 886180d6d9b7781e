/*
 * Binds the m_meta_detail_introduce_layout layout, a RelativeLayout root around one
 * RegularTextView, mMetaDetailIntroduceTv. inflate passes the root to bind, which builds the
 * object or throws if that view is absent.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MMetaDetailIntroduceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts the view with id m_meta_detail_introduce_tv to RegularTextView, so a view of
   * another class there throws ClassCastException.
   */
  @NonNull
  public final RegularTextView mMetaDetailIntroduceTv;

  private MMetaDetailIntroduceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTextView mMetaDetailIntroduceTv) {
    this.rootView = rootView;
    this.mMetaDetailIntroduceTv = mMetaDetailIntroduceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaDetailIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaDetailIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_detail_introduce_layout, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaDetailIntroduceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_meta_detail_introduce_tv;
      RegularTextView mMetaDetailIntroduceTv = (RegularTextView) rootView.findViewById(id);
      if (mMetaDetailIntroduceTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new MMetaDetailIntroduceLayoutBinding((RelativeLayout) rootView, mMetaDetailIntroduceTv);
    }
    // With one lookup, id here is always R.id.m_meta_detail_introduce_tv, and getResourceName
    // expands it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
