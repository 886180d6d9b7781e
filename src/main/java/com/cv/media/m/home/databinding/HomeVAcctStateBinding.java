/*
 * Binds the hint TextView and the ImageView of the home_v_acct_state layout. That layout is
 * inflated straight into a caller's parent and has no root of its own, so the binding's root is
 * that parent and lookups search the whole parent.
 */
package com.cv.media.m.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class HomeVAcctStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView stateHint;

  @NonNull
  public final ImageView stateImg;

  private HomeVAcctStateBinding(@NonNull View rootView, @NonNull TextView stateHint,
      @NonNull ImageView stateImg) {
    this.rootView = rootView;
    this.stateHint = stateHint;
    this.stateImg = stateImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVAcctStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Since the layout cannot stand alone, a null parent is rejected up front with an exception
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so bind() is given parent, and
    // getRoot() later returns the caller's container, not a new view.
    inflater.inflate(R.layout.home_v_acct_state, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeVAcctStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still holding the missing ID; state_hint is checked
    // before state_img.
    missingId: {
      id = R.id.state_hint;
      TextView stateHint = rootView.findViewById(id);
      if (stateHint == null) {
        break missingId;
      }

      id = R.id.state_img;
      ImageView stateImg = rootView.findViewById(id);
      if (stateImg == null) {
        break missingId;
      }

      // No cast is made, so the root may be any View type, in keeping with a parent supplied by
      // the caller.
      return new HomeVAcctStateBinding(rootView, stateHint, stateImg);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
