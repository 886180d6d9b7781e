/*
 * Binds the login loading layout by inflating layout_login_loading and finding the retry button,
 * error container, loading container and error text by id. It also exposes the FrameLayout root a
 * second time as viewSwitcher. Both inflate overloads end in bind, which looks up the four
 * children in order and throws, naming the first one absent. As a result, a returned binding has
 * every field set.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.button.UIBorderButton;

public final class LayoutLoginLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UIBorderButton btnRetry;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final TextView tvError;

  /**
   * This is not a child view: bind assigns the root itself, so viewSwitcher and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout viewSwitcher;

  private LayoutLoginLoadingBinding(@NonNull FrameLayout rootView, @NonNull UIBorderButton btnRetry,
      @NonNull LinearLayout layoutError, @NonNull FrameLayout layoutLoading,
      @NonNull TextView tvError, @NonNull FrameLayout viewSwitcher) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.tvError = tvError;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. A true attachToParent adds the view afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters for errors. With btn_retry present but layout_error absent, id is
      // R.id.layout_error at the break, and the message names it.
      id = R.id.btn_retry;
      UIBorderButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // This view is taken from the root rather than found by id, so it needs no null check. It is
      // cast after the four lookups have succeeded.
      FrameLayout viewSwitcher = (FrameLayout) rootView;

      return new LayoutLoginLoadingBinding((FrameLayout) rootView, btnRetry, layoutError,
          layoutLoading, tvError, viewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
