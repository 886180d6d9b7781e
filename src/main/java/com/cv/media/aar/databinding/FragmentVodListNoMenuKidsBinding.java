/*
 * Binds the fragment_vod_list_no_menu_kids layout, a FrameLayout-rooted variant that has no
 * iv_filter, vod_list_debug or vod_list_total views, so only seven lookups are needed. The inflate
 * methods hand the new view to bind. bind either fills every field in one constructor call or
 * throws naming the first missing id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.listgrid.RightVerticalGridView;
import com.cv.media.m.meta.vod.widget.DrawableTextView;

public final class FragmentVodListNoMenuKidsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawableTextView btnFilter;

  /**
   * The root itself, not a looked-up child; bind assigns the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView spinnerPrefixText;

  @NonNull
  public final Spinner spinnerShowAllConnected;

  @NonNull
  public final RightVerticalGridView vodList;

  @NonNull
  public final TextView vodListEmpty;

  @NonNull
  public final RelativeLayout vodListTopBar;

  @NonNull
  public final FrameLayout vodListWrapper;

  /**
   * Only bind calls this, and only once all seven lookups have returned views; no checks happen
   * here.
   */
  private FragmentVodListNoMenuKidsBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableTextView btnFilter, @NonNull FrameLayout mainContent,
      @NonNull TextView spinnerPrefixText, @NonNull Spinner spinnerShowAllConnected,
      @NonNull RightVerticalGridView vodList, @NonNull TextView vodListEmpty,
      @NonNull RelativeLayout vodListTopBar, @NonNull FrameLayout vodListWrapper) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.mainContent = mainContent;
    this.spinnerPrefixText = spinnerPrefixText;
    this.spinnerShowAllConnected = spinnerShowAllConnected;
    this.vodList = vodList;
    this.vodListEmpty = vodListEmpty;
    this.vodListTopBar = vodListTopBar;
    this.vodListWrapper = vodListWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodListNoMenuKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodListNoMenuKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the layout params unless
    // attachToParent asks for addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vod_list_no_menu_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodListNoMenuKidsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Breaking out of this label skips the return and lands on the error path, with id still
    // holding the lookup that failed, so the order here fixes which id is reported first.
    missingId: {
      id = R.id.btn_filter;
      DrawableTextView btnFilter = (DrawableTextView) rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      // A plain cast of the root, so it cannot be missing; a non-FrameLayout root throws
      // ClassCastException.
      FrameLayout mainContent = (FrameLayout) rootView;

      id = R.id.spinner_prefix_text;
      TextView spinnerPrefixText = (TextView) rootView.findViewById(id);
      if (spinnerPrefixText == null) {
        break missingId;
      }

      id = R.id.spinner_show_all_connected;
      Spinner spinnerShowAllConnected = (Spinner) rootView.findViewById(id);
      if (spinnerShowAllConnected == null) {
        break missingId;
      }

      id = R.id.vod_list;
      RightVerticalGridView vodList = (RightVerticalGridView) rootView.findViewById(id);
      if (vodList == null) {
        break missingId;
      }

      id = R.id.vod_list_empty;
      TextView vodListEmpty = (TextView) rootView.findViewById(id);
      if (vodListEmpty == null) {
        break missingId;
      }

      id = R.id.vod_list_top_bar;
      RelativeLayout vodListTopBar = (RelativeLayout) rootView.findViewById(id);
      if (vodListTopBar == null) {
        break missingId;
      }

      id = R.id.vod_list_wrapper;
      FrameLayout vodListWrapper = (FrameLayout) rootView.findViewById(id);
      if (vodListWrapper == null) {
        break missingId;
      }

      // Reached only when every lookup found a view of the cast type.
      return new FragmentVodListNoMenuKidsBinding((FrameLayout) rootView, btnFilter, mainContent,
          spinnerPrefixText, spinnerShowAllConnected, vodList, vodListEmpty, vodListTopBar,
          vodListWrapper);
    }
    // Turns the failed id into its full resource name, for example one ending in id/vod_list_empty
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
