/*
 * Binds the eleven child views of c_ui_menu_view: nine MenuItemView entries, one LinearLayout and
 * one ImageView. inflate puts the layout's content directly into a parent the caller supplies and
 * then binds against that parent, so getRoot returns the parent and not a new view. bind resolves
 * each id beneath the root in turn. The private constructor receives the views only when every
 * lookup succeeds; otherwise a NullPointerException names the first missing id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.drawer.MenuItemView;

public final class CUiMenuViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate, or whatever view was
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MenuItemView cUiMenuAdmin;

  @NonNull
  public final MenuItemView cUiMenuCloud;

  @NonNull
  public final MenuItemView cUiMenuHelp;

  @NonNull
  public final MenuItemView cUiMenuHome;

  @NonNull
  public final LinearLayout cUiMenuLayout;

  @NonNull
  public final ImageView cUiMenuLogo;

  @NonNull
  public final MenuItemView cUiMenuMessage;

  @NonNull
  public final MenuItemView cUiMenuPay;

  @NonNull
  public final MenuItemView cUiMenuSearch;

  @NonNull
  public final MenuItemView cUiMenuSetting;

  @NonNull
  public final MenuItemView cUiMenuUser;

  /**
   * Private, and bind is its only caller, so no field is ever null once an instance exists.
   */
  private CUiMenuViewBinding(@NonNull View rootView, @NonNull MenuItemView cUiMenuAdmin,
      @NonNull MenuItemView cUiMenuCloud, @NonNull MenuItemView cUiMenuHelp,
      @NonNull MenuItemView cUiMenuHome, @NonNull LinearLayout cUiMenuLayout,
      @NonNull ImageView cUiMenuLogo, @NonNull MenuItemView cUiMenuMessage,
      @NonNull MenuItemView cUiMenuPay, @NonNull MenuItemView cUiMenuSearch,
      @NonNull MenuItemView cUiMenuSetting, @NonNull MenuItemView cUiMenuUser) {
    this.rootView = rootView;
    this.cUiMenuAdmin = cUiMenuAdmin;
    this.cUiMenuCloud = cUiMenuCloud;
    this.cUiMenuHelp = cUiMenuHelp;
    this.cUiMenuHome = cUiMenuHome;
    this.cUiMenuLayout = cUiMenuLayout;
    this.cUiMenuLogo = cUiMenuLogo;
    this.cUiMenuMessage = cUiMenuMessage;
    this.cUiMenuPay = cUiMenuPay;
    this.cUiMenuSearch = cUiMenuSearch;
    this.cUiMenuSetting = cUiMenuSetting;
    this.cUiMenuUser = cUiMenuUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a named message, because the annotation is not enforced
    // at run time and inflate would have nothing to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new content to parent and
    // returns parent, which is why bind is called on parent. bind then searches all of parent, so
    // a view with one of these ids that is already inside parent can be matched in place of the
    // new one.
    inflater.inflate(R.layout.c_ui_menu_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CUiMenuViewBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so after a break it is the one reported as missing.
    int id;
    // Lookups run in alphabetical order of the resource names. The first null leaves the block, so
    // later ids are not checked. A view of the wrong class with a matching id throws
    // ClassCastException at its cast instead.
    missingId: {
      id = R.id.c_ui_menu_admin;
      MenuItemView cUiMenuAdmin = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuAdmin == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_cloud;
      MenuItemView cUiMenuCloud = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuCloud == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_help;
      MenuItemView cUiMenuHelp = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuHelp == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_home;
      MenuItemView cUiMenuHome = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuHome == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_layout;
      LinearLayout cUiMenuLayout = (LinearLayout) rootView.findViewById(id);
      if (cUiMenuLayout == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_logo;
      ImageView cUiMenuLogo = (ImageView) rootView.findViewById(id);
      if (cUiMenuLogo == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_message;
      MenuItemView cUiMenuMessage = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuMessage == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_pay;
      MenuItemView cUiMenuPay = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuPay == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_search;
      MenuItemView cUiMenuSearch = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuSearch == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_setting;
      MenuItemView cUiMenuSetting = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuSetting == null) {
        break missingId;
      }

      id = R.id.c_ui_menu_user;
      MenuItemView cUiMenuUser = (MenuItemView) rootView.findViewById(id);
      if (cUiMenuUser == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views. rootView is passed without a
      // cast, so any View can be the root here.
      return new CUiMenuViewBinding(rootView, cUiMenuAdmin, cUiMenuCloud, cUiMenuHelp, cUiMenuHome,
          cUiMenuLayout, cUiMenuLogo, cUiMenuMessage, cUiMenuPay, cUiMenuSearch, cUiMenuSetting,
          cUiMenuUser);
    }
    // The id is turned into its package:type/entry name, so the message shows which view was
    // missing, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
