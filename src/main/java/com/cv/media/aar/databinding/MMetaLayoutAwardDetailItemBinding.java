/*
 * Inflates or wraps the award detail item layout and binds seven child views, three LinearLayouts
 * and four views of the RegularTextView and MediumTextView classes, plus the LinearLayout root.
 * Both inflate overloads lead to bind, which resolves the seven ids one at a time in a fixed
 * order; the first failed lookup jumps out of the labeled block and throws a NullPointerException
 * with that id's resource name. Only a full set of views reaches the private constructor, which
 * stores each in a final field.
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
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MMetaLayoutAwardDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAwardDetail;

  @NonNull
  public final LinearLayout llAwardItemName;

  @NonNull
  public final LinearLayout llAwardPersonsContainer;

  @NonNull
  public final RegularTextView tvAwardItemDetail;

  @NonNull
  public final MediumTextView tvAwardItemName;

  @NonNull
  public final RegularTextView tvWinnerOrNominated;

  /**
   * Its id, tv_winner_or_nominated1, is distinct from the one behind tvWinnerOrNominated, and the
   * two fields have different classes, so swapping them in the constructor call would not compile.
   */
  @NonNull
  public final MediumTextView tvWinnerOrNominated1;

  private MMetaLayoutAwardDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAwardDetail, @NonNull LinearLayout llAwardItemName,
      @NonNull LinearLayout llAwardPersonsContainer,
      @NonNull RegularTextView tvAwardItemDetail,
      @NonNull MediumTextView tvAwardItemName,
      @NonNull RegularTextView tvWinnerOrNominated,
      @NonNull MediumTextView tvWinnerOrNominated1) {
    this.rootView = rootView;
    this.llAwardDetail = llAwardDetail;
    this.llAwardItemName = llAwardItemName;
    this.llAwardPersonsContainer = llAwardPersonsContainer;
    this.tvAwardItemDetail = tvAwardItemDetail;
    this.tvAwardItemName = tvAwardItemName;
    this.tvWinnerOrNominated = tvWinnerOrNominated;
    this.tvWinnerOrNominated1 = tvWinnerOrNominated1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutAwardDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutAwardDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_layout_award_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutAwardDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The lookup order matches the constructor's parameter order; if ll_award_detail and
    // tv_winner_or_nominated1 were both missing, the message names ll_award_detail because it is
    // checked first.
    missingId: {
      id = R.id.ll_award_detail;
      LinearLayout llAwardDetail = rootView.findViewById(id);
      if (llAwardDetail == null) {
        break missingId;
      }

      id = R.id.ll_award_item_name;
      LinearLayout llAwardItemName = rootView.findViewById(id);
      if (llAwardItemName == null) {
        break missingId;
      }

      id = R.id.ll_award_persons_container;
      LinearLayout llAwardPersonsContainer = rootView.findViewById(id);
      if (llAwardPersonsContainer == null) {
        break missingId;
      }

      id = R.id.tv_award_item_detail;
      RegularTextView tvAwardItemDetail = rootView.findViewById(id);
      if (tvAwardItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_award_item_name;
      MediumTextView tvAwardItemName = rootView.findViewById(id);
      if (tvAwardItemName == null) {
        break missingId;
      }

      id = R.id.tv_winner_or_nominated;
      RegularTextView tvWinnerOrNominated = rootView.findViewById(id);
      if (tvWinnerOrNominated == null) {
        break missingId;
      }

      id = R.id.tv_winner_or_nominated1;
      // findViewById is generic, so assigning its result to MediumTextView casts it; a view with
      // this id but of another class would throw ClassCastException instead of taking the
      // missing-view path.
      MediumTextView tvWinnerOrNominated1 = rootView.findViewById(id);
      if (tvWinnerOrNominated1 == null) {
        break missingId;
      }

      return new MMetaLayoutAwardDetailItemBinding((LinearLayout) rootView, llAwardDetail,
          llAwardItemName, llAwardPersonsContainer, tvAwardItemDetail, tvAwardItemName,
          tvWinnerOrNominated, tvWinnerOrNominated1);
    }
    // getResourceName yields a name of the form package:id/entry, which gives the exception a
    // readable id instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
