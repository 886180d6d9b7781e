/*
 * Binds the menu-item layout, a RelativeLayout root holding one TextView with id
 * pure_player_menu_item. The inflate methods build the tree and pass it to bind, which checks that
 * single child.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView purePlayerMenuItem;

  private MPlayerLayoutMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView purePlayerMenuItem) {
    this.rootView = rootView;
    this.purePlayerMenuItem = purePlayerMenuItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller attaches getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when asked; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.m_player_layout_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutMenuItemBinding bind(@NonNull View rootView) {
    // With only one required view no labeled block is needed, so a failed lookup throws at once
    // with the id's resource name.
    int id = R.id.pure_player_menu_item;
    TextView purePlayerMenuItem = rootView.findViewById(id);
    if (purePlayerMenuItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a RelativeLayout.
    return new MPlayerLayoutMenuItemBinding((RelativeLayout) rootView, purePlayerMenuItem);
  }
}
