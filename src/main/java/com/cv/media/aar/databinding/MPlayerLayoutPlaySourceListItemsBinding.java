/*
 * Binds one row of the play-source list, a LinearLayout root holding ImageManager and ItemFile.
 * The root also serves as the playItemContainer field. The inflate methods build the tree from
 * R.layout.m_player_layout_play_source_list_items and hand it to bind. bind looks up the two
 * children and throws on the first one missing.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutPlaySourceListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageManager;

  @NonNull
  public final RegularTextView ItemFile;

  /**
   * Same object as rootView. bind assigns it from the root without a lookup, so it is never
   * reported as missing.
   */
  @NonNull
  public final LinearLayout playItemContainer;

  private MPlayerLayoutPlaySourceListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageManager, @NonNull RegularTextView ItemFile,
      @NonNull LinearLayout playItemContainer) {
    this.rootView = rootView;
    this.ImageManager = ImageManager;
    this.ItemFile = ItemFile;
    this.playItemContainer = playItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutPlaySourceListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutPlaySourceListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.m_player_layout_play_source_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutPlaySourceListItemsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the exception can name it.
    int id;
    missingId: {
      id = R.id.ImageManager;
      ImageView ImageManager = rootView.findViewById(id);
      if (ImageManager == null) {
        break missingId;
      }

      id = R.id.ItemFile;
      RegularTextView ItemFile = rootView.findViewById(id);
      if (ItemFile == null) {
        break missingId;
      }

      // This cast runs after both lookups succeed, so a missing child is reported before a
      // non-LinearLayout root would throw ClassCastException.
      LinearLayout playItemContainer = (LinearLayout) rootView;

      return new MPlayerLayoutPlaySourceListItemsBinding((LinearLayout) rootView, ImageManager,
          ItemFile, playItemContainer);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
