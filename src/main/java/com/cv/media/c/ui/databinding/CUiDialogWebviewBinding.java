/*
 * Binds the c_ui_dialog_webview layout, a LinearLayout root holding a text view used as a button,
 * a title text view and a WebView. inflate builds the view tree and hands it to bind. bind looks
 * up the three children by ID and returns the binding only when all exist, otherwise it throws
 * naming the first missing one. The WebView is only referenced here; nothing in the binding loads
 * content into it.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.BoldTextView;
import com.cv.media.c.ui.textview.MediumTextView;

public final class CUiDialogWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnOk;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final WebView webview;

  private CUiDialogWebviewBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnOk,
      @NonNull BoldTextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent only contributes layout params. addView
    // attaches it afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ui_dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiDialogWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookup order btn_ok, tv_title, webview. A break leaves it on the ID that was
    // not found; with both the title and the WebView absent, only tv_title is reported.
    missingId: {
      id = R.id.btn_ok;
      MediumTextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all three
      // lookups succeed.
      return new CUiDialogWebviewBinding((LinearLayout) rootView, btnOk, tvTitle, webview);
    }
    // getResourceName converts the ID to its package:type/entry name for the message, e.g. a
    // missing WebView is reported by its webview entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
