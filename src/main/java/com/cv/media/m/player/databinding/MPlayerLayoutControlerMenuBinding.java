/*
 * Binds the player controller menu layout, a LinearLayout root holding the menu ListView and the
 * time and title TextViews, to typed fields. inflate creates the views and calls bind, which looks
 * up the three children in a fixed order and stops at the first one that is missing.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutControlerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView purePlayerMediaControlerMenu;

  @NonNull
  public final TextView purePlayerTime;

  @NonNull
  public final TextView purePlayerTitle;

  private MPlayerLayoutControlerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ListView purePlayerMediaControlerMenu, @NonNull TextView purePlayerTime,
      @NonNull TextView purePlayerTitle) {
    this.rootView = rootView;
    this.purePlayerMediaControlerMenu = purePlayerMediaControlerMenu;
    this.purePlayerTime = purePlayerTime;
    this.purePlayerTitle = purePlayerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutControlerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutControlerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added afterwards only on request, so a null parent
    // together with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.m_player_layout_controler_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutControlerMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run menu, then time, then title; whichever fails first leaves its id in id, and that
    // id is reported.
    missingId: {
      id = R.id.pure_player_media_controler_menu;
      ListView purePlayerMediaControlerMenu = rootView.findViewById(id);
      if (purePlayerMediaControlerMenu == null) {
        break missingId;
      }

      id = R.id.pure_player_time;
      TextView purePlayerTime = rootView.findViewById(id);
      if (purePlayerTime == null) {
        break missingId;
      }

      id = R.id.pure_player_title;
      TextView purePlayerTitle = rootView.findViewById(id);
      if (purePlayerTitle == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new MPlayerLayoutControlerMenuBinding((LinearLayout) rootView,
          purePlayerMediaControlerMenu, purePlayerTime, purePlayerTitle);
    }
    // getResourceName returns the full "package:type/entry" name, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
