/*
 * Binds the views of the m_player_play_layout_speed_dialog layout into final fields: a title, four
 * speed-value buttons, an operation container, and OK and cancel buttons below a LinearLayout
 * root. inflate builds the view tree and hands its root to bind. bind finds each view by ID and
 * either returns a binding through the private constructor or throws for the first missing ID.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerPlayLayoutSpeedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlaySpeedCancel;

  @NonNull
  public final Button btnPlaySpeedOk;

  /**
   * This is a LinearLayout found under the root, separate from the private root view.
   */
  @NonNull
  public final LinearLayout playSpeedOperation;

  @NonNull
  public final TextView playSpeedTitle;

  /**
   * The four value buttons map to IDs play_speed_value_0_5x, 1_0x, 1_5x and 2_0x; the field names
   * drop the underscores, so 0_5x becomes 05x.
   */
  @NonNull
  public final Button playSpeedValue05x;

  @NonNull
  public final Button playSpeedValue10x;

  @NonNull
  public final Button playSpeedValue15x;

  @NonNull
  public final Button playSpeedValue20x;

  private MPlayerPlayLayoutSpeedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPlaySpeedCancel, @NonNull Button btnPlaySpeedOk,
      @NonNull LinearLayout playSpeedOperation, @NonNull TextView playSpeedTitle,
      @NonNull Button playSpeedValue05x, @NonNull Button playSpeedValue10x,
      @NonNull Button playSpeedValue15x, @NonNull Button playSpeedValue20x) {
    this.rootView = rootView;
    this.btnPlaySpeedCancel = btnPlaySpeedCancel;
    this.btnPlaySpeedOk = btnPlaySpeedOk;
    this.playSpeedOperation = playSpeedOperation;
    this.playSpeedTitle = playSpeedTitle;
    this.playSpeedValue05x = playSpeedValue05x;
    this.playSpeedValue10x = playSpeedValue10x;
    this.playSpeedValue15x = playSpeedValue15x;
    this.playSpeedValue20x = playSpeedValue20x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerPlayLayoutSpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerPlayLayoutSpeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so that inflate returns the layout root rather than the parent; the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.m_player_play_layout_speed_dialog, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerPlayLayoutSpeedDialogBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, and the first null breaks out with id still naming
    // that view. A tree missing both btn_play_speed_ok and play_speed_title therefore reports only
    // btn_play_speed_ok.
    missingId: {
      id = R.id.btn_play_speed_cancel;
      Button btnPlaySpeedCancel = rootView.findViewById(id);
      if (btnPlaySpeedCancel == null) {
        break missingId;
      }

      id = R.id.btn_play_speed_ok;
      Button btnPlaySpeedOk = rootView.findViewById(id);
      if (btnPlaySpeedOk == null) {
        break missingId;
      }

      id = R.id.play_speed_operation;
      LinearLayout playSpeedOperation = rootView.findViewById(id);
      if (playSpeedOperation == null) {
        break missingId;
      }

      id = R.id.play_speed_title;
      TextView playSpeedTitle = rootView.findViewById(id);
      if (playSpeedTitle == null) {
        break missingId;
      }

      id = R.id.play_speed_value_0_5x;
      Button playSpeedValue05x = rootView.findViewById(id);
      if (playSpeedValue05x == null) {
        break missingId;
      }

      id = R.id.play_speed_value_1_0x;
      Button playSpeedValue10x = rootView.findViewById(id);
      if (playSpeedValue10x == null) {
        break missingId;
      }

      id = R.id.play_speed_value_1_5x;
      Button playSpeedValue15x = rootView.findViewById(id);
      if (playSpeedValue15x == null) {
        break missingId;
      }

      id = R.id.play_speed_value_2_0x;
      Button playSpeedValue20x = rootView.findViewById(id);
      if (playSpeedValue20x == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new MPlayerPlayLayoutSpeedDialogBinding((LinearLayout) rootView, btnPlaySpeedCancel,
          btnPlaySpeedOk, playSpeedOperation, playSpeedTitle, playSpeedValue05x, playSpeedValue10x,
          playSpeedValue15x, playSpeedValue20x);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
