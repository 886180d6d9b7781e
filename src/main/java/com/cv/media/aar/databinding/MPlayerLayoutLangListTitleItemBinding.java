/*
 * Holds typed references to one language-list title row: an image and a RegularTextView inside a
 * RelativeLayout root. The inflate overloads create the row and call bind, which needs both
 * children by id and throws, naming any that is missing.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutLangListTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgValorLogo;

  @NonNull
  public final RegularTextView purePlayerLangsListItem;

  private MPlayerLayoutLangListTitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgValorLogo, @NonNull RegularTextView purePlayerLangsListItem) {
    this.rootView = rootView;
    this.imgValorLogo = imgValorLogo;
    this.purePlayerLangsListItem = purePlayerLangsListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutLangListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutLangListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row's root for bind instead of parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.m_player_layout_lang_list_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutLangListTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when imgValorLogo is found but the text view is
    // not, the message names R.id.pure_player_langs_list_item.
    missingId: {
      id = R.id.img_valor_logo;
      ImageView imgValorLogo = rootView.findViewById(id);
      if (imgValorLogo == null) {
        break missingId;
      }

      id = R.id.pure_player_langs_list_item;
      RegularTextView purePlayerLangsListItem = rootView.findViewById(id);
      if (purePlayerLangsListItem == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new MPlayerLayoutLangListTitleItemBinding((RelativeLayout) rootView, imgValorLogo,
          purePlayerLangsListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
