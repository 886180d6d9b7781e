/*
 * Binds the language-title item layout by inflating item_language_title and finding the btn_lan
 * TextView, which is kept beside the LinearLayout root. The inflate overloads only produce the
 * view, while bind does the lookup and throws when the view is not found.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class ItemLanguageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLan;

  private ItemLanguageTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLan) {
    this.rootView = rootView;
    this.btnLan = btnLan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent gives only layout params. Attaching happens through
    // addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_language_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_lan;
      TextView btnLan = rootView.findViewById(id);
      if (btnLan == null) {
        break missingId;
      }

      return new ItemLanguageTitleBinding((LinearLayout) rootView, btnLan);
    }
    // This line is reached only through the break, so id is R.id.btn_lan here and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
