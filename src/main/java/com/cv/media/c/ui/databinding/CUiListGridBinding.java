/*
 * Gives typed access to the sixteen views of the c_ui_list_grid layout: a spinner, text and image
 * views, two linear layouts and several views of classes from this library's own packages. inflate
 * builds the view tree, bind looks up each view by ID in a fixed order and passes them all to the
 * private constructor, and getRoot returns the RelativeLayout at the top. Any view not found stops
 * binding with a NullPointerException naming its resource, so the layout and this class must keep
 * the same IDs and types.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.listgrid.LeftVerticalGridView;
import com.cv.media.c.ui.listgrid.RightVerticalGridBox;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.FilterView;

public final class CUiListGridBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, and getRoot returns it with
   * the narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSpinner acsShowConnect;

  @NonNull
  public final ImageView ivFilterDes;

  @NonNull
  public final LinearLayout llFilterResult;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final RegularTextView tvFilterDes;

  /**
   * The five filter result text views are separate fields, not an array, so code that picks one by
   * number has to map that number to a field itself.
   */
  @NonNull
  public final TextView tvFilterResult1;

  @NonNull
  public final TextView tvFilterResult2;

  @NonNull
  public final TextView tvFilterResult3;

  @NonNull
  public final TextView tvFilterResult4;

  @NonNull
  public final TextView tvFilterResult5;

  @NonNull
  public final RegularTextView tvShowDes;

  @NonNull
  public final RegularTextView tvTip;

  @NonNull
  public final RegularTextView tvTotal;

  @NonNull
  public final FilterView vFilter;

  @NonNull
  public final LeftVerticalGridView vLeftRv;

  @NonNull
  public final RightVerticalGridBox vRightVgb;

  /**
   * Private, and bind is the only caller; it passes only non-null views, in the same order as the
   * field list.
   */
  private CUiListGridBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner acsShowConnect, @NonNull ImageView ivFilterDes,
      @NonNull LinearLayout llFilterResult, @NonNull LinearLayout llTool,
      @NonNull RegularTextView tvFilterDes, @NonNull TextView tvFilterResult1,
      @NonNull TextView tvFilterResult2, @NonNull TextView tvFilterResult3,
      @NonNull TextView tvFilterResult4, @NonNull TextView tvFilterResult5,
      @NonNull RegularTextView tvShowDes, @NonNull RegularTextView tvTip,
      @NonNull RegularTextView tvTotal, @NonNull FilterView vFilter,
      @NonNull LeftVerticalGridView vLeftRv, @NonNull RightVerticalGridBox vRightVgb) {
    this.rootView = rootView;
    this.acsShowConnect = acsShowConnect;
    this.ivFilterDes = ivFilterDes;
    this.llFilterResult = llFilterResult;
    this.llTool = llTool;
    this.tvFilterDes = tvFilterDes;
    this.tvFilterResult1 = tvFilterResult1;
    this.tvFilterResult2 = tvFilterResult2;
    this.tvFilterResult3 = tvFilterResult3;
    this.tvFilterResult4 = tvFilterResult4;
    this.tvFilterResult5 = tvFilterResult5;
    this.tvShowDes = tvShowDes;
    this.tvTip = tvTip;
    this.tvTotal = tvTotal;
    this.vFilter = vFilter;
    this.vLeftRv = vLeftRv;
    this.vRightVgb = vRightVgb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiListGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller adds getRoot wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even when attachToParent is true. parent only supplies
    // layout parameters, and the separate addView call does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_ui_list_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiListGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out, id names
    // the missing view for the message after the block.
    missingId: {
      id = R.id.acsShowConnect;
      AppCompatSpinner acsShowConnect = rootView.findViewById(id);
      if (acsShowConnect == null) {
        break missingId;
      }

      id = R.id.ivFilterDes;
      ImageView ivFilterDes = rootView.findViewById(id);
      if (ivFilterDes == null) {
        break missingId;
      }

      id = R.id.llFilterResult;
      LinearLayout llFilterResult = rootView.findViewById(id);
      if (llFilterResult == null) {
        break missingId;
      }

      id = R.id.llTool;
      LinearLayout llTool = rootView.findViewById(id);
      if (llTool == null) {
        break missingId;
      }

      id = R.id.tvFilterDes;
      // findViewById is generic, so its result is cast to RegularTextView at this assignment. A
      // view with this ID of another class throws ClassCastException rather than reaching the null
      // check, and the same holds for each of the other typed lookups below.
      RegularTextView tvFilterDes = rootView.findViewById(id);
      if (tvFilterDes == null) {
        break missingId;
      }

      id = R.id.tvFilterResult1;
      TextView tvFilterResult1 = rootView.findViewById(id);
      if (tvFilterResult1 == null) {
        break missingId;
      }

      id = R.id.tvFilterResult2;
      TextView tvFilterResult2 = rootView.findViewById(id);
      if (tvFilterResult2 == null) {
        break missingId;
      }

      id = R.id.tvFilterResult3;
      TextView tvFilterResult3 = rootView.findViewById(id);
      if (tvFilterResult3 == null) {
        break missingId;
      }

      id = R.id.tvFilterResult4;
      TextView tvFilterResult4 = rootView.findViewById(id);
      if (tvFilterResult4 == null) {
        break missingId;
      }

      id = R.id.tvFilterResult5;
      TextView tvFilterResult5 = rootView.findViewById(id);
      if (tvFilterResult5 == null) {
        break missingId;
      }

      id = R.id.tvShowDes;
      RegularTextView tvShowDes = rootView.findViewById(id);
      if (tvShowDes == null) {
        break missingId;
      }

      id = R.id.tvTip;
      RegularTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      RegularTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vFilter;
      FilterView vFilter = rootView.findViewById(id);
      if (vFilter == null) {
        break missingId;
      }

      id = R.id.vLeftRv;
      LeftVerticalGridView vLeftRv = rootView.findViewById(id);
      if (vLeftRv == null) {
        break missingId;
      }

      id = R.id.vRightVgb;
      RightVerticalGridBox vRightVgb = rootView.findViewById(id);
      if (vRightVgb == null) {
        break missingId;
      }

      // The cast only succeeds when the layout's top view is a RelativeLayout.
      return new CUiListGridBinding((RelativeLayout) rootView, acsShowConnect, ivFilterDes,
          llFilterResult, llTool, tvFilterDes, tvFilterResult1, tvFilterResult2, tvFilterResult3,
          tvFilterResult4, tvFilterResult5, tvShowDes, tvTip, tvTotal, vFilter, vLeftRv, vRightVgb);
    }
    // Reached only by breaking out of the block; getResourceName gives the package:type/entry name
    // of the ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
