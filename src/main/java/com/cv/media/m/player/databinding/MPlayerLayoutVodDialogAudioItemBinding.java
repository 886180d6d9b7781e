/*
 * Wraps one inflated audio-item layout, a LinearLayout root holding a bold label, an inner
 * LinearLayout and a regular text view, and exposes those views as final fields. Both inflate
 * overloads end in bind, which finds each child by ID and either builds the instance through the
 * private constructor or throws, so an instance that exists always has every field set.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.BoldTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutVodDialogAudioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView btnText;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final RegularTextView original;

  private MPlayerLayoutVodDialogAudioItemBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTextView btnText, @NonNull LinearLayout layoutText,
      @NonNull RegularTextView original) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.layoutText = layoutText;
    this.original = original;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVodDialogAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVodDialogAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, which bind
    // needs; parent only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.m_player_layout_vod_dialog_audio_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVodDialogAudioItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    // Lookups run in field order and the first absent view ends the search, so when several are
    // missing only the first ID is reported.
    missingId: {
      id = R.id.btn_text;
      BoldTextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.original;
      RegularTextView original = rootView.findViewById(id);
      if (original == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new MPlayerLayoutVodDialogAudioItemBinding((LinearLayout) rootView, btnText,
          layoutText, original);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
