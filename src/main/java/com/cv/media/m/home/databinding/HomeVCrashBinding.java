/*
 * Binds the five BoldTextView children of the home_v_crash layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout detached and pass it to bind(),
 * which looks up every child by ID before building the binding. If any child is missing, bind()
 * throws, naming the first absent ID, so no field is ever left null.
 */
package com.cv.media.m.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.BoldTextView;

public final class HomeVCrashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView tvContent;

  @NonNull
  public final BoldTextView tvError;

  @NonNull
  public final BoldTextView tvFeedback;

  @NonNull
  public final BoldTextView tvRestart;

  @NonNull
  public final BoldTextView tvUpdate;

  private HomeVCrashBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView tvContent,
      @NonNull BoldTextView tvError, @NonNull BoldTextView tvFeedback,
      @NonNull BoldTextView tvRestart, @NonNull BoldTextView tvUpdate) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvFeedback = tvFeedback;
    this.tvRestart = tvRestart;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; whether to attach is decided by the
    // flag below.
    View root = inflater.inflate(R.layout.home_v_crash, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVCrashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order tvContent, tvError, tvFeedback, tvRestart, tvUpdate and stop at the
    // first miss, leaving its ID in id. For example, if both tvFeedback and tvUpdate are absent,
    // the error names tvFeedback alone.
    missingId: {
      id = R.id.tvContent;
      BoldTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvError;
      BoldTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      BoldTextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      BoldTextView tvRestart = rootView.findViewById(id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      BoldTextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new HomeVCrashBinding((ConstraintLayout) rootView, tvContent, tvError, tvFeedback,
          tvRestart, tvUpdate);
    }
    // getResourceName gives the package:type/name form of the failed ID, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
