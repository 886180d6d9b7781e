/*
 * Binds the c_ui_dialog_confirm layout, a LinearLayout root holding two FrameLayouts, a plain
 * separator view and four text views of three text view classes. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up all seven children by ID under the root and
 * returns the binding only if every one is present; otherwise it throws naming the first missing
 * ID. The binding only holds references; listeners and texts are left to its callers.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.BoldTextView;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class CUiDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout lvDialogCancel;

  @NonNull
  public final FrameLayout lvDialogConfirm;

  @NonNull
  public final View spLine;

  @NonNull
  public final MediumTextView tvDialogCancel;

  @NonNull
  public final BoldTextView tvDialogConfirm;

  @NonNull
  public final RegularTextView tvDialogMsg;

  @NonNull
  public final MediumTextView tvDialogMsgTitle;

  private CUiDialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout lvDialogCancel, @NonNull FrameLayout lvDialogConfirm,
      @NonNull View spLine, @NonNull MediumTextView tvDialogCancel,
      @NonNull BoldTextView tvDialogConfirm, @NonNull RegularTextView tvDialogMsg,
      @NonNull MediumTextView tvDialogMsgTitle) {
    this.rootView = rootView;
    this.lvDialogCancel = lvDialogCancel;
    this.lvDialogConfirm = lvDialogConfirm;
    this.spLine = spLine;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogMsgTitle = tvDialogMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. Attaching is done afterwards by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.c_ui_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiDialogConfirmBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to the ID being searched. When a lookup returns null, the break
    // leaves id on that value for the exception below.
    int id;
    missingId: {
      // Lookups run cancel frame, confirm frame, separator, cancel text, confirm text, message,
      // message title. If both text labels are missing, the cancel label's ID is reported because
      // it is checked first.
      id = R.id.lv_dialog_cancel;
      FrameLayout lvDialogCancel = rootView.findViewById(id);
      if (lvDialogCancel == null) {
        break missingId;
      }

      id = R.id.lv_dialog_confirm;
      FrameLayout lvDialogConfirm = rootView.findViewById(id);
      if (lvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.sp_line;
      View spLine = rootView.findViewById(id);
      if (spLine == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      MediumTextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      // Typed as BoldTextView, while the cancel label is a MediumTextView. A view with this ID of
      // another class makes the assignment throw ClassCastException instead of taking the
      // missing-view path.
      BoldTextView tvDialogConfirm = rootView.findViewById(id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      RegularTextView tvDialogMsg = rootView.findViewById(id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg_title;
      MediumTextView tvDialogMsgTitle = rootView.findViewById(id);
      if (tvDialogMsgTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CUiDialogConfirmBinding((LinearLayout) rootView, lvDialogCancel, lvDialogConfirm,
          spLine, tvDialogCancel, tvDialogConfirm, tvDialogMsg, tvDialogMsgTitle);
    }
    // getResourceName maps the numeric ID to package:type/entry. For example, a missing separator
    // gives "Missing required view with ID: " followed by its sp_line entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
