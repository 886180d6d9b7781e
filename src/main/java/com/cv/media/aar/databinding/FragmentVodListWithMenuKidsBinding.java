/*
 * Binds the fragment_vod_list_with_menu_kids layout, a LinearLayout-rooted variant with the left
 * menu and genres button but without iv_filter, vod_list_debug or vod_list_total. The inflate
 * methods produce the view and pass it to bind. bind resolves ten ids in a fixed order and builds
 * the holder in one constructor call. If any id is missing, it throws a NullPointerException
 * naming the first missing id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.listgrid.RightVerticalGridView;
import com.cv.media.c.ui.view.RegionLimitFocusWrapper;
import com.cv.media.m.meta.vod.view.ImageTextView;
import com.cv.media.m.meta.vod.view.MetaRecyclerViewTV;

public final class FragmentVodListWithMenuKidsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnByGenres;

  /**
   * This layout's filter control is an ImageTextView rather than the DrawableTextView of the other
   * variants, and bind casts the btn_filter lookup to that class.
   */
  @NonNull
  public final ImageTextView btnFilter;

  /**
   * Assigned from the root LinearLayout itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final MetaRecyclerViewTV mainLeftMenu;

  @NonNull
  public final RegionLimitFocusWrapper mainLeftWrapper;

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
  public final RegionLimitFocusWrapper vodListWrapper;

  /**
   * Reached only from bind after all ten lookups have found views; it just stores them.
   */
  private FragmentVodListWithMenuKidsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnByGenres, @NonNull ImageTextView btnFilter,
      @NonNull LinearLayout mainContent, @NonNull MetaRecyclerViewTV mainLeftMenu,
      @NonNull RegionLimitFocusWrapper mainLeftWrapper, @NonNull TextView spinnerPrefixText,
      @NonNull Spinner spinnerShowAllConnected, @NonNull RightVerticalGridView vodList,
      @NonNull TextView vodListEmpty, @NonNull RelativeLayout vodListTopBar,
      @NonNull RegionLimitFocusWrapper vodListWrapper) {
    this.rootView = rootView;
    this.btnByGenres = btnByGenres;
    this.btnFilter = btnFilter;
    this.mainContent = mainContent;
    this.mainLeftMenu = mainLeftMenu;
    this.mainLeftWrapper = mainLeftWrapper;
    this.spinnerPrefixText = spinnerPrefixText;
    this.spinnerShowAllConnected = spinnerShowAllConnected;
    this.vodList = vodList;
    this.vodListEmpty = vodListEmpty;
    this.vodListTopBar = vodListTopBar;
    this.vodListWrapper = vodListWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodListWithMenuKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodListWithMenuKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so adding happens only through addView below; parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_vod_list_with_menu_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodListWithMenuKidsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out here with id still set to the failed lookup, so the first absent
    // view in this order is the one named.
    missingId: {
      id = R.id.btn_by_genres;
      AppCompatButton btnByGenres = (AppCompatButton) rootView.findViewById(id);
      if (btnByGenres == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      // A view with this id that is not an ImageTextView throws ClassCastException here rather
      // than reaching the missing-view message.
      ImageTextView btnFilter = (ImageTextView) rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      // No search: the root is cast directly, so a root of another type throws ClassCastException.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.main_left_menu;
      MetaRecyclerViewTV mainLeftMenu = (MetaRecyclerViewTV) rootView.findViewById(id);
      if (mainLeftMenu == null) {
        break missingId;
      }

      id = R.id.main_left_wrapper;
      RegionLimitFocusWrapper mainLeftWrapper = (RegionLimitFocusWrapper) rootView.findViewById(id);
      if (mainLeftWrapper == null) {
        break missingId;
      }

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
      RegionLimitFocusWrapper vodListWrapper = (RegionLimitFocusWrapper) rootView.findViewById(id);
      if (vodListWrapper == null) {
        break missingId;
      }

      // Only reached once every lookup has produced a view; the root goes in as both rootView and
      // mainContent.
      return new FragmentVodListWithMenuKidsBinding((LinearLayout) rootView, btnByGenres, btnFilter,
          mainContent, mainLeftMenu, mainLeftWrapper, spinnerPrefixText, spinnerShowAllConnected,
          vodList, vodListEmpty, vodListTopBar, vodListWrapper);
    }
    // Builds the message from the full resource name of the stored id, for example one ending in
    // id/main_left_wrapper when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
