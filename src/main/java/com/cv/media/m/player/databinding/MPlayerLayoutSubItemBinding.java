/*
 * Exposes the sub item layout's views as typed final fields: a LinearLayout root, a RecyclerView
 * list, an EditText pager and a TextView name. The inflate overloads create the views and pass the
 * root to bind, which looks up the three children by ID. It returns a binding only when all are
 * present; otherwise it throws.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playerRoot;

  @NonNull
  public final RecyclerView purePlayerSubItemList;

  @NonNull
  public final EditText purePlayerSubItemPager;

  @NonNull
  public final TextView purePlayerSubName;

  private MPlayerLayoutSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerRoot, @NonNull RecyclerView purePlayerSubItemList,
      @NonNull EditText purePlayerSubItemPager, @NonNull TextView purePlayerSubName) {
    this.rootView = rootView;
    this.playerRoot = playerRoot;
    this.purePlayerSubItemList = purePlayerSubItemList;
    this.purePlayerSubItemPager = purePlayerSubItemPager;
    this.purePlayerSubName = purePlayerSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached. With true it is added to parent after
    // inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.m_player_layout_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups, this cast runs before any ID is stored in id, so a root that is not a
      // LinearLayout fails with ClassCastException at once. playerRoot and rootView end up as the
      // same view.
      LinearLayout playerRoot = (LinearLayout) rootView;

      // If pure_player_sub_item_list is missing, the break below leaves id set to it, and the
      // thrown message names pure_player_sub_item_list. Later IDs are then not checked.
      id = R.id.pure_player_sub_item_list;
      RecyclerView purePlayerSubItemList = rootView.findViewById(id);
      if (purePlayerSubItemList == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_item_pager;
      EditText purePlayerSubItemPager = rootView.findViewById(id);
      if (purePlayerSubItemPager == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_name;
      TextView purePlayerSubName = rootView.findViewById(id);
      if (purePlayerSubName == null) {
        break missingId;
      }

      return new MPlayerLayoutSubItemBinding((LinearLayout) rootView, playerRoot,
          purePlayerSubItemList, purePlayerSubItemPager, purePlayerSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
