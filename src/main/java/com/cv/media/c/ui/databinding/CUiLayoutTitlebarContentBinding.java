/*
 * Gives typed access to the nine views of the c_ui_layout_titlebar_content layout. Either inflate
 * overload inflates that layout and hands its root to bind. bind finds every view by ID and builds
 * the holder through the private constructor, or throws naming the first ID not found. getRoot
 * then returns the ConstraintLayout at the top of that tree.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class CUiLayoutTitlebarContentBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose top view has another class fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cUiLayoutTitleLeft;

  @NonNull
  public final LinearLayout cUiLayoutTitleRight;

  @NonNull
  public final ImageView cUiTitleLogo;

  @NonNull
  public final ImageView cUiTitleStatus;

  @NonNull
  public final TextView cUiTitleSubTv;

  @NonNull
  public final TextView cUiTitleTv;

  @NonNull
  public final TextView cUiTitleTvDescribe;

  @NonNull
  public final TextView cUiTitleTvMenu;

  @NonNull
  public final TextView cUiTitleTvSubMenu;

  /**
   * Private, so instances come only from bind, after all nine lookups returned non-null views.
   */
  private CUiLayoutTitlebarContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cUiLayoutTitleLeft, @NonNull LinearLayout cUiLayoutTitleRight,
      @NonNull ImageView cUiTitleLogo, @NonNull ImageView cUiTitleStatus,
      @NonNull TextView cUiTitleSubTv, @NonNull TextView cUiTitleTv,
      @NonNull TextView cUiTitleTvDescribe, @NonNull TextView cUiTitleTvMenu,
      @NonNull TextView cUiTitleTvSubMenu) {
    this.rootView = rootView;
    this.cUiLayoutTitleLeft = cUiLayoutTitleLeft;
    this.cUiLayoutTitleRight = cUiLayoutTitleRight;
    this.cUiTitleLogo = cUiTitleLogo;
    this.cUiTitleStatus = cUiTitleStatus;
    this.cUiTitleSubTv = cUiTitleSubTv;
    this.cUiTitleTv = cUiTitleTv;
    this.cUiTitleTvDescribe = cUiTitleTvDescribe;
    this.cUiTitleTvMenu = cUiTitleTvMenu;
    this.cUiTitleTvSubMenu = cUiTitleTvSubMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiLayoutTitlebarContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiLayoutTitlebarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout parameters suited to it.
    // Attaching waits for the addView below, so setting attachToParent to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_ui_layout_titlebar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiLayoutTitlebarContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block to the throw below. id is set before every
    // lookup, so on exit it holds the ID that was not found. With several views missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.c_ui_layout_title_left;
      LinearLayout cUiLayoutTitleLeft = rootView.findViewById(id);
      if (cUiLayoutTitleLeft == null) {
        break missingId;
      }

      id = R.id.c_ui_layout_title_right;
      LinearLayout cUiLayoutTitleRight = rootView.findViewById(id);
      if (cUiLayoutTitleRight == null) {
        break missingId;
      }

      id = R.id.c_ui_title_logo;
      ImageView cUiTitleLogo = rootView.findViewById(id);
      if (cUiTitleLogo == null) {
        break missingId;
      }

      id = R.id.c_ui_title_status;
      ImageView cUiTitleStatus = rootView.findViewById(id);
      if (cUiTitleStatus == null) {
        break missingId;
      }

      id = R.id.c_ui_title_sub_tv;
      TextView cUiTitleSubTv = rootView.findViewById(id);
      if (cUiTitleSubTv == null) {
        break missingId;
      }

      id = R.id.c_ui_title_tv;
      TextView cUiTitleTv = rootView.findViewById(id);
      if (cUiTitleTv == null) {
        break missingId;
      }

      id = R.id.c_ui_title_tv_describe;
      TextView cUiTitleTvDescribe = rootView.findViewById(id);
      if (cUiTitleTvDescribe == null) {
        break missingId;
      }

      id = R.id.c_ui_title_tv_menu;
      TextView cUiTitleTvMenu = rootView.findViewById(id);
      if (cUiTitleTvMenu == null) {
        break missingId;
      }

      id = R.id.c_ui_title_tv_sub_menu;
      TextView cUiTitleTvSubMenu = rootView.findViewById(id);
      if (cUiTitleTvSubMenu == null) {
        break missingId;
      }

      return new CUiLayoutTitlebarContentBinding((ConstraintLayout) rootView, cUiLayoutTitleLeft,
          cUiLayoutTitleRight, cUiTitleLogo, cUiTitleStatus, cUiTitleSubTv, cUiTitleTv,
          cUiTitleTvDescribe, cUiTitleTvMenu, cUiTitleTvSubMenu);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
