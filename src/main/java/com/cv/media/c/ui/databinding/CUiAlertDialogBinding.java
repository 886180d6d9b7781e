/*
 * Binds the views of the c_ui_alert_dialog layout to typed fields. inflate creates the layout and
 * hands its root to bind, which looks up each required child by ID and builds the holder through
 * the private constructor. The root must be a LinearLayout and also fills lLayoutBg, so getRoot
 * and lLayoutBg return the same view. A missing child makes bind throw rather than return a
 * partial binding.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.BoldTextView;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class CUiAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnNegative;

  @NonNull
  public final BoldTextView btnPositive;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final LinearLayout layoutNoRemaind;

  @NonNull
  public final AppCompatEditText tvInput;

  @NonNull
  public final RegularTextView tvRemaind;

  @NonNull
  public final View txtLine;

  @NonNull
  public final RegularTextView txtMsg;

  @NonNull
  public final MediumTextView txtTitle;

  private CUiAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnNegative,
      @NonNull BoldTextView btnPositive, @NonNull CheckBox checkbox, @NonNull LinearLayout lLayoutBg,
      @NonNull LinearLayout layoutNoRemaind, @NonNull AppCompatEditText tvInput,
      @NonNull RegularTextView tvRemaind, @NonNull View txtLine, @NonNull RegularTextView txtMsg,
      @NonNull MediumTextView txtTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.checkbox = checkbox;
    this.lLayoutBg = lLayoutBg;
    this.layoutNoRemaind = layoutNoRemaind;
    this.tvInput = tvInput;
    this.tvRemaind = tvRemaind;
    this.txtLine = txtLine;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so parent may be null only when
    // attachToParent is false; with true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.c_ui_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiAlertDialogBinding bind(@NonNull View rootView) {
    // Always holds the last ID looked up, so after a break it names the view that was absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; the
    // return inside runs only when every lookup succeeds.
    missingId: {
      id = R.id.btn_negative;
      MediumTextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      BoldTextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup here: lLayoutBg is the root itself cast to LinearLayout, which throws
      // ClassCastException if the root has another type.
      LinearLayout lLayoutBg = (LinearLayout) rootView;

      id = R.id.layout_no_remaind;
      LinearLayout layoutNoRemaind = rootView.findViewById(id);
      if (layoutNoRemaind == null) {
        break missingId;
      }

      id = R.id.tv_input;
      AppCompatEditText tvInput = rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_remaind;
      RegularTextView tvRemaind = rootView.findViewById(id);
      if (tvRemaind == null) {
        break missingId;
      }

      id = R.id.txt_line;
      View txtLine = rootView.findViewById(id);
      if (txtLine == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      RegularTextView txtMsg = rootView.findViewById(id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MediumTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CUiAlertDialogBinding((LinearLayout) rootView, btnNegative, btnPositive, checkbox,
          lLayoutBg, layoutNoRemaind, tvInput, tvRemaind, txtLine, txtMsg, txtTitle);
    }
    // Turns the numeric ID into its resource name in package:id/entry form, such as one ending in
    // id/txt_msg, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
