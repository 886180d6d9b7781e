/*
 * Inflates the m_player_layout_vod_dialog_audio_item layout, or wraps an existing view of it, and
 * exposes a BoldTextView, a LinearLayout and a RegularTextView found by id under a LinearLayout
 * root. bind resolves them in the order btn_text, layout_text, original and throws a
 * NullPointerException naming the first one missing, so every built instance holds all three.
 */
package com.cv.media.aar.databinding;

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
    // Delegates with a null parent and no attach; the caller must place the returned root in a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVodDialogAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the parent only supplies layout params; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m_player_layout_vod_dialog_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVodDialogAudioItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      BoldTextView btnText = rootView.findViewById(R.id.btn_text);
      if (btnText == null) {
        id = R.id.btn_text;
        break missingId;
      }

      LinearLayout layoutText = rootView.findViewById(R.id.layout_text);
      if (layoutText == null) {
        id = R.id.layout_text;
        break missingId;
      }

      RegularTextView original = rootView.findViewById(R.id.original);
      if (original == null) {
        id = R.id.original;
        break missingId;
      }

      // rootView is cast to LinearLayout, so a view of another type throws ClassCastException.
      return new MPlayerLayoutVodDialogAudioItemBinding((LinearLayout) rootView, btnText,
          layoutText, original);
    }
    // Runs only after a break, turning the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
